package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/**
 * One action taken by a review policy.
 */
public class ReviewActionDetail private constructor(builder: Builder) {
    /**
     * The unique identifier for the action.
     */
    public val actionId: String? = builder.actionId

    /**
     * The nature of the action itself.
     */
    public val actionName: String? = builder.actionName

    /**
     * The date and time the action completed.
     */
    public val completeTime: Instant? = builder.completeTime

    /**
     * Present only when the action failed.
     */
    public val errorCode: String? = builder.errorCode

    /**
     * A description of the outcome of the action.
     */
    public val result: String? = builder.result

    /**
     * The current disposition of the action.
     */
    public val status: ReviewActionStatus? = builder.status

    /**
     * The ID of the item the action targeted.
     */
    public val targetId: String? = builder.targetId

    /**
     * The type of object in targetId.
     */
    public val targetType: String? = builder.targetType

    /**
     * Lets callers write ReviewActionDetail { ... }: the block runs on a new Builder, then build
     * copies its values.
     */
    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ReviewActionDetail = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var actionId: String? = null
        public var actionName: String? = null
        public var completeTime: Instant? = null
        public var errorCode: String? = null
        public var result: String? = null
        /**
         * Holds null or one of the four ReviewActionStatus constants, so an unknown status string
         * cannot be stored here.
         */
        public var status: ReviewActionStatus? = null
        public var targetId: String? = null
        /**
         * targetType is free text, not an enum, so no value is rejected here.
         */
        public var targetType: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ReviewActionDetail = ReviewActionDetail(this)

        /**
         * Returns the builder unchanged, so build receives exactly what was set.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
