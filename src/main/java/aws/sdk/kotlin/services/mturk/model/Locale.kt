/*
 * Holds a required country code and an optional subdivision as an immutable value that is created
 * only through its Builder. invoke and copy both fill a Builder and call build, which hands it to
 * the private constructor, where a null country throws IllegalArgumentException. equals, hashCode
 * and toString all use both fields.
 */
package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl

public class Locale private constructor(builder: Builder) {
    /**
     * A valid country code.
     */
    public val country: String = requireNotNull(builder.country) { "A non-null value must be provided for country" }

    /**
     * A valid subdivision code.
     */
    public val subdivision: String? = builder.subdivision

    public companion object {
        /**
         * The DSL block runs on a fresh Builder, so any field it leaves unset stays null.
         */
        public operator fun invoke(block: Builder.() -> Unit): Locale = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("Locale(")
        append("country=$country,")
        append("subdivision=$subdivision")
        append(")")
    }

    override fun hashCode(): Int {
        var result = country.hashCode()
        // A null subdivision hashes to 0, so country "US" with no subdivision gives 31 times the
        // hash of "US".
        result = 31 * result + (subdivision.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as Locale

        if (country != other.country) return false
        if (subdivision != other.subdivision) return false

        return true
    }

    /**
     * Starts from a Builder pre-filled with this instance's fields, so the block only changes the
     * fields it assigns.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): Locale = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * A valid country code.
         */
        public var country: String? = null

        /**
         * A valid subdivision code.
         */
        public var subdivision: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: Locale) : this() {
            country = x.country
            subdivision = x.subdivision
        }

        @PublishedApi
        internal fun build(): Locale = Locale(this)

        // Fills a missing country with an empty string so that build passes the non-null check
        // instead of throwing.
        internal fun correctErrors(): Builder {
            if (country == null) country = ""
            return this
        }
    }
}
