/*
 * Carries the HIT identifier and an optional revert flag for a review-status update as an
 * immutable value. As in the other request types, a configuration block fills a Builder, and build
 * copies the Builder's fields into the request. copy lets a caller change one field while keeping
 * the other. Both fields are nullable, and no value is checked or defaulted at build time.
 */
package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl

public class UpdateHitReviewStatusRequest private constructor(builder: Builder) {
    public val hitId: String? = builder.hitId
    /**
     * Null, false and true are three distinct states: equals tells null apart from false, and the
     * hash uses 0 for null but Boolean's own hash for false.
     */
    public val revert: Boolean? = builder.revert

    override fun toString(): String = buildString {
        append("UpdateHitReviewStatusRequest(")
        append("hitId=$hitId,")
        append("revert=$revert")
        append(")")
    }

    override fun hashCode(): Int {
        var result = hitId?.hashCode() ?: 0
        // For example, with hitId null and revert false, the result is 31 * 0 + false.hashCode(),
        // which is 1237 on the JVM.
        result = 31 * result + (revert?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as UpdateHitReviewStatusRequest

        if (hitId != other.hitId) return false
        if (revert != other.revert) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): UpdateHitReviewStatusRequest = Builder(this).apply(block).build()

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): UpdateHitReviewStatusRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var hitId: String? = null
        public var revert: Boolean? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: UpdateHitReviewStatusRequest) : this() {
            // Copies both fields so that copy starts from the current values before its block
            // runs.
            this.hitId = x.hitId
            this.revert = x.revert
        }

        @PublishedApi
        internal fun build(): UpdateHitReviewStatusRequest = UpdateHitReviewStatusRequest(this)

        internal fun correctErrors(): Builder = apply {
        }
    }
}
