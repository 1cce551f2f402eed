/*
 * Holds the result of updating a HIT's review status. With no fields, the companion invoke only
 * runs the block on a new Builder and returns what build() makes.
 */
package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl

public class UpdateHitReviewStatusResponse private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): UpdateHitReviewStatusResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): UpdateHitReviewStatusResponse = UpdateHitReviewStatusResponse(this)

        /**
         * Because the builder has no properties, it is returned as it is.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
