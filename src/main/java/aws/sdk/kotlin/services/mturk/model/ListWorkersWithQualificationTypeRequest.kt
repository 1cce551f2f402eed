package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Immutable snapshot of a Builder. Every field is optional, so building never fails for a missing
 * value.
 */
public class ListWorkersWithQualificationTypeRequest private constructor(builder: Builder) {
    /**
     * The number of Qualifications to return with a single call.
     */
    public val maxResults: Int? = builder.maxResults

    /**
     * Pagination Token
     */
    public val nextToken: String? = builder.nextToken

    /**
     * The ID of the Qualification type of the Qualifications to return.
     */
    public val qualificationTypeId: String? = builder.qualificationTypeId

    /**
     * The status of the Qualifications to return.
     */
    public val status: QualificationStatus? = builder.status

    public companion object {
        /**
         * Enables ListWorkersWithQualificationTypeRequest { maxResults = 10 }: the block
         * configures a fresh Builder, then build() freezes it.
         */
        public operator fun invoke(block: Builder.() -> Unit): ListWorkersWithQualificationTypeRequest = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ListWorkersWithQualificationTypeRequest(")
        append("maxResults=$maxResults,")
        append("nextToken=$nextToken,")
        append("qualificationTypeId=$qualificationTypeId,")
        append("status=$status")
        append(")")
    }

    override fun hashCode(): Int {
        // A null field contributes 0 through Kotlin's nullable hashCode(), so an all-null request
        // hashes to 0. Keep the fields here in step with equals.
        var result = maxResults.hashCode()
        result = 31 * result + (nextToken.hashCode())
        result = 31 * result + (qualificationTypeId.hashCode())
        result = 31 * result + (status.hashCode())
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, not just a compatible type.
        if (other == null || this::class != other::class) return false

        other as ListWorkersWithQualificationTypeRequest

        if (maxResults != other.maxResults) return false
        if (nextToken != other.nextToken) return false
        if (qualificationTypeId != other.qualificationTypeId) return false
        if (status != other.status) return false

        return true
    }

    public inline fun copy(block: Builder.() -> Unit = {}): ListWorkersWithQualificationTypeRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * The number of Qualifications to return with a single call.
         */
        public var maxResults: Int? = null

        /**
         * Pagination Token
         */
        public var nextToken: String? = null

        /**
         * The ID of the Qualification type of the Qualifications to return.
         */
        public var qualificationTypeId: String? = null

        /**
         * The status of the Qualifications to return.
         */
        public var status: QualificationStatus? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ListWorkersWithQualificationTypeRequest) : this() {
            maxResults = x.maxResults
            nextToken = x.nextToken
            qualificationTypeId = x.qualificationTypeId
            status = x.status
        }

        @PublishedApi
        internal fun build(): ListWorkersWithQualificationTypeRequest = ListWorkersWithQualificationTypeRequest(this)

        // No field is required, so there is nothing to fill in.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
