/*
 * Holds one page of Qualification requests with its nextToken and numResults; invoke applies the
 * caller's block to a new Builder, and build passes it to the private constructor, which reads
 * each field once, so changes made to the Builder after build are not seen.
 */
package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListQualificationRequestsResponse private constructor(builder: Builder) {
    /**
     * Pagination token.
     */
    public val nextToken: String? = builder.nextToken

    /**
     * The number of results on this page.
     */
    public val numResults: Int? = builder.numResults

    /**
     * The Qualification requests returned by this call.
     */
    public val qualificationRequests: List<QualificationRequest>? = builder.qualificationRequests

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ListQualificationRequestsResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * Every field starts null; for example, a block that sets only numResults = 3 leaves
         * qualificationRequests null, so readers must check for null before iterating.
         */
        public var nextToken: String? = null
        public var numResults: Int? = null
        public var qualificationRequests: List<QualificationRequest>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ListQualificationRequestsResponse = ListQualificationRequestsResponse(this)

        /**
         * Returns the same builder with all fields as already assigned.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
