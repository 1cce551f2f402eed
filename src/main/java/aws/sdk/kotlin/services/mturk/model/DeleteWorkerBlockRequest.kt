package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Both fields are optional. build() accepts a request with no workerId.
 */
public class DeleteWorkerBlockRequest private constructor(builder: Builder) {
    /**
     * The ID of the Worker to unblock.
     */
    public val workerId: String? = builder.workerId

    /**
     * A message explaining why the Worker block is removed.
     */
    public val reason: String? = builder.reason

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DeleteWorkerBlockRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var workerId: String? = null
        /**
         * May stay null; nothing here requires a reason.
         */
        public var reason: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeleteWorkerBlockRequest = DeleteWorkerBlockRequest(this)
    }
}
