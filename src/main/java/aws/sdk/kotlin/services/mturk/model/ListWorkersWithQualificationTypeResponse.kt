package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Immutable result page. Any field may be null, including qualifications, so callers must handle a
 * missing list as well as an empty one.
 */
public class ListWorkersWithQualificationTypeResponse private constructor(builder: Builder) {
    /**
     * Pagination Token
     */
    public val nextToken: String? = builder.nextToken

    /**
     * The number of Qualifications on this page in the filtered results list, equivalent to the number of Qualifications being returned by this call.
     */
    public val numResults: Int? = builder.numResults

    /**
     * The list of Qualification elements returned by this call.
     */
    public val qualifications: List<Qualification>? = builder.qualifications

    public companion object {
        /**
         * Same DSL entry point as the request: the block configures a fresh Builder before
         * build().
         */
        public operator fun invoke(block: Builder.() -> Unit): ListWorkersWithQualificationTypeResponse = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ListWorkersWithQualificationTypeResponse(")
        append("nextToken=$nextToken,")
        append("numResults=$numResults,")
        append("qualifications=$qualifications")
        append(")")
    }

    override fun hashCode(): Int {
        var result = nextToken.hashCode()
        result = 31 * result + (numResults.hashCode())
        // List hashing is element-wise and order-sensitive, so equal elements in the same order
        // give equal hashes.
        result = 31 * result + (qualifications.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ListWorkersWithQualificationTypeResponse

        if (nextToken != other.nextToken) return false
        if (numResults != other.numResults) return false
        // Lists compare element by element, so the same qualifications in a different order are
        // not equal.
        if (qualifications != other.qualifications) return false

        return true
    }

    /**
     * Builds a new response from this one plus the block's changes; this instance is not modified.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): ListWorkersWithQualificationTypeResponse = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * Pagination Token
         */
        public var nextToken: String? = null

        /**
         * The number of Qualifications on this page in the filtered results list, equivalent to the number of Qualifications being returned by this call.
         */
        public var numResults: Int? = null

        /**
         * The list of Qualification elements returned by this call.
         */
        public var qualifications: List<Qualification>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ListWorkersWithQualificationTypeResponse) : this() {
            nextToken = x.nextToken
            numResults = x.numResults
            qualifications = x.qualifications
        }

        @PublishedApi
        internal fun build(): ListWorkersWithQualificationTypeResponse = ListWorkersWithQualificationTypeResponse(this)

        // No field is required, so nothing is filled in.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
