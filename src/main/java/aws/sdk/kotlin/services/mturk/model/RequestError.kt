package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * Thrown when the request was invalid, for example a bad parameter or a missing resource.
 */
public class RequestError private constructor(builder: Builder) : MTurkException(builder.message) {
    /**
     * The service's own error code for the failure.
     */
    public val turkErrorCode: String? = builder.turkErrorCode

    /**
     * Tags every instance as a client-side error in its error metadata.
     */
    init {
        // This runs on every construction, after the MTurkException constructor, so any code that
        // reads the error type from the metadata always sees Client.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): RequestError = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * The message goes to the superclass constructor, not to a property of this class, and
         * null is passed through as is.
         */
        public var message: String? = null
        public var turkErrorCode: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): RequestError = RequestError(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
