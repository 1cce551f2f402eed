package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListBonusPaymentsRequest private constructor(builder: Builder) {
    /**
     * The ID of the assignment whose bonus payments to return.
     */
    public val assignmentId: String? = builder.assignmentId

    /**
     * The ID of the HIT whose bonus payments to return.
     */
    public val hitId: String? = builder.hitId

    /**
     * Maximum number of results to return in a single call.
     */
    public val maxResults: Int? = builder.maxResults

    /**
     * Pagination token.
     */
    public val nextToken: String? = builder.nextToken

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ListBonusPaymentsRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * Both assignmentId and hitId may be set or left null. Build does not check that either is
         * present.
         */
        public var assignmentId: String? = null
        public var hitId: String? = null
        public var maxResults: Int? = null
        /**
         * Set from the previous response's nextToken to continue a listing.
         */
        public var nextToken: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ListBonusPaymentsRequest = ListBonusPaymentsRequest(this)
    }
}
