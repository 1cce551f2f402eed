/*
 * Open base exception for MTurk service errors; each of its constructors passes its message and
 * cause straight to AwsServiceException.
 */
package aws.sdk.kotlin.services.mturk.model

import aws.sdk.kotlin.runtime.AwsServiceException

/**
 * Base class for MTurk service exceptions.
 */
public open class MTurkException : AwsServiceException {
    public constructor() : super()
    public constructor(message: String?) : super(message)
    public constructor(message: String?, cause: Throwable?) : super(message, cause)
    public constructor(cause: Throwable?) : super(cause)
}
