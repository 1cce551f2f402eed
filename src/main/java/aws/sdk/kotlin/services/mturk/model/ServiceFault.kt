/*
 * Represents a server-side error for this service as an MTurkException that also carries an
 * optional turkErrorCode. The message goes to the base exception's constructor. The init block
 * tags the error metadata with the Server error type, and because copy also goes through the
 * constructor, every instance is tagged. Instances are built and copied through the Builder in the
 * same way as request types. Equality, hashing and toString cover only the message and the
 * turkErrorCode.
 */
package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

public class ServiceFault private constructor(builder: Builder) : MTurkException(builder.message) {
    public val turkErrorCode: String? = builder.turkErrorCode

    init {
        // Runs on each construction, including copy, so anyone who reads ErrorType from the
        // metadata always sees Server for this fault.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Server
    }

    override fun toString(): String = buildString {
        append("ServiceFault(")
        // The qualified receiver makes explicit that message is read from this exception and not
        // from the StringBuilder receiver of buildString.
        append("message=${this@ServiceFault.message},")
        append("turkErrorCode=$turkErrorCode")
        append(")")
    }

    override fun hashCode(): Int {
        // The cause and stack trace are left out, so two faults with the same message and code
        // hash alike even if they were thrown at different places.
        var result = this.message?.hashCode() ?: 0
        result = 31 * result + (turkErrorCode?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ServiceFault

        // As with hashCode, only the message and the code are compared, and a null message equals
        // only another null message.
        if (this.message != other.message) return false
        if (turkErrorCode != other.turkErrorCode) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): ServiceFault = Builder(this).apply(block).build()

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ServiceFault = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var message: String? = null
        public var turkErrorCode: String? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: ServiceFault) : this() {
            // Reads the message back from the exception, which holds the value passed to
            // MTurkException when the fault was built.
            this.message = x.message
            this.turkErrorCode = x.turkErrorCode
        }

        @PublishedApi
        internal fun build(): ServiceFault = ServiceFault(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
