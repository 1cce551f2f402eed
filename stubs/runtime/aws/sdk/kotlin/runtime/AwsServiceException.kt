// Stand-in for the runtime that the library imports: only what its code calls, written from those calls.
package aws.sdk.kotlin.runtime

import aws.smithy.kotlin.runtime.ServiceException

/**
 * Base of the exceptions that an AWS-protocol service throws.
 */
open class AwsServiceException : ServiceException {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable?) : super(cause)
}
