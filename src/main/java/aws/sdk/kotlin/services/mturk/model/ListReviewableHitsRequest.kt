package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListReviewableHitsRequest private constructor(builder: Builder) {
    /**
     * The ID of the HIT type of the HITs to return.
     */
    public val hitTypeId: String? = builder.hitTypeId

    /**
     * Maximum number of results to return in a single call.
     */
    public val maxResults: Int? = builder.maxResults

    /**
     * Pagination token.
     */
    public val nextToken: String? = builder.nextToken

    /**
     * The status of the HITs to return.
     */
    public val status: ReviewableHitStatus? = builder.status

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ListReviewableHitsRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * Null leaves the HIT type unset; build does not require it.
         */
        public var hitTypeId: String? = null
        public var maxResults: Int? = null
        /**
         * Taken from a prior response's nextToken.
         */
        public var nextToken: String? = null
        /**
         * Typed as ReviewableHitStatus, not HitStatus. The two enums are distinct types.
         */
        public var status: ReviewableHitStatus? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ListReviewableHitsRequest = ListReviewableHitsRequest(this)
    }
}
