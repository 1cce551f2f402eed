/*
 * Represents the CreateWorkerBlock reply, which has no fields; getting an instance back only means
 * the call did not throw, and there is nothing to read from it.
 */
package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl

public class CreateWorkerBlockResponse private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): CreateWorkerBlockResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): CreateWorkerBlockResponse = CreateWorkerBlockResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
