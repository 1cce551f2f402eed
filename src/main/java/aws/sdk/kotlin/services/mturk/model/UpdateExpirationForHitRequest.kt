/*
 * Carries the HIT identifier and the new expiration instant for an expiration update as an
 * immutable value. Values are assigned on a Builder, either a new one through invoke or one seeded
 * from an existing request through copy. build then passes the Builder to the private constructor.
 * Neither field is checked, so a request may be built with either or both left null.
 */
package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

public class UpdateExpirationForHitRequest private constructor(builder: Builder) {
    public val expireAt: Instant? = builder.expireAt
    public val hitId: String? = builder.hitId

    override fun toString(): String = buildString {
        append("UpdateExpirationForHitRequest(")
        append("expireAt=$expireAt,")
        append("hitId=$hitId")
        append(")")
    }

    override fun hashCode(): Int {
        // For example, with expireAt null and a hitId hashing to h, the result is 31 * 0 + h = h.
        var result = expireAt?.hashCode() ?: 0
        result = 31 * result + (hitId?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as UpdateExpirationForHitRequest

        // Instant equality decides whether two expirations match, and two null expirations count
        // as equal.
        if (expireAt != other.expireAt) return false
        if (hitId != other.hitId) return false

        return true
    }

    /**
     * For example, copy { hitId = "other" } keeps this request's expireAt and changes only the
     * identifier.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): UpdateExpirationForHitRequest = Builder(this).apply(block).build()

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): UpdateExpirationForHitRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var expireAt: Instant? = null
        public var hitId: String? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: UpdateExpirationForHitRequest) : this() {
            this.expireAt = x.expireAt
            this.hitId = x.hitId
        }

        @PublishedApi
        internal fun build(): UpdateExpirationForHitRequest = UpdateExpirationForHitRequest(this)

        /**
         * Applies no corrections and returns the same builder.
         */
        internal fun correctErrors(): Builder = apply {
        }
    }
}
