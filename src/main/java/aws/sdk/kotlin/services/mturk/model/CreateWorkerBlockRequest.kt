/*
 * Holds the Worker to block and the reason given for it, copied once from the builder into
 * read-only fields; neither is checked here, so either may reach the serializer as null.
 */
package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl

public class CreateWorkerBlockRequest private constructor(builder: Builder) {
    /**
     * A message explaining why the Worker is blocked.
     */
    public val reason: String? = builder.reason

    /**
     * The ID of the Worker to block.
     */
    public val workerId: String? = builder.workerId

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): CreateWorkerBlockRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var reason: String? = null
        public var workerId: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): CreateWorkerBlockRequest = CreateWorkerBlockRequest(this)
    }
}
