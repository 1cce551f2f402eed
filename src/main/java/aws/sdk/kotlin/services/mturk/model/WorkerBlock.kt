package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * A Worker blocked by the Requester, with the reason.
 */
public class WorkerBlock private constructor(builder: Builder) {
    /**
     * The ID of the blocked Worker.
     */
    public val workerId: String? = builder.workerId

    /**
     * A message explaining why the Worker was blocked.
     */
    public val reason: String? = builder.reason

    /**
     * Lets callers write WorkerBlock { workerId = ...; reason = ... }. Fields left unset stay null
     * because build checks nothing.
     */
    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): WorkerBlock = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var workerId: String? = null
        public var reason: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): WorkerBlock = WorkerBlock(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
