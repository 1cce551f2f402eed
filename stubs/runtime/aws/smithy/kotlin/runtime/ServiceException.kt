// Stand-in for the runtime that the library imports: only what its code calls, written from those calls.
package aws.smithy.kotlin.runtime

/**
 * Base of the exceptions a service call throws; sdkErrorMetadata carries what the error response told.
 */
open class ServiceException : RuntimeException {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable?) : super(cause)

    val sdkErrorMetadata: ServiceErrorMetadata = ServiceErrorMetadata()

    /**
     * Who is at fault: the caller (Client) or the service (Server).
     */
    enum class ErrorType { Client, Server, Unknown }
}

/**
 * Attributes of a failed call, under the keys below.
 */
class ServiceErrorMetadata {
    /**
     * Keys are plain strings here; the runtime keys these attributes with typed attribute keys.
     */
    val attributes: MutableMap<String, Any> = mutableMapOf()

    companion object {
        const val ErrorType: String = "ErrorType"
        const val ErrorCode: String = "ErrorCode"
        const val ErrorMessage: String = "ErrorMessage"
        const val ProtocolResponse: String = "ProtocolResponse"
    }
}
