/*
 * Builds an empty result object: the Builder holds no fields, so invoke with any block, even an
 * empty one, returns a new instance with nothing to read.
 */
package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeleteWorkerBlockResponse private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DeleteWorkerBlockResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeleteWorkerBlockResponse = DeleteWorkerBlockResponse(this)

        /**
         * Returns this same builder untouched, as there is no field here to adjust.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
