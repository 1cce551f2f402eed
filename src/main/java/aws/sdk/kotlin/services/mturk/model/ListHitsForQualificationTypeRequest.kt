package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListHitsForQualificationTypeRequest private constructor(builder: Builder) {
    /**
     * The ID of the Qualification type to list HITs for.
     */
    public val qualificationTypeId: String? = builder.qualificationTypeId

    /**
     * Maximum number of results to return in a single call.
     */
    public val maxResults: Int? = builder.maxResults

    /**
     * Pagination token.
     */
    public val nextToken: String? = builder.nextToken

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ListHitsForQualificationTypeRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * Not checked at build, so a null qualificationTypeId passes through.
         */
        public var qualificationTypeId: String? = null
        /**
         * Nullable Int. Build applies no range check to maxResults, so zero or negatives pass
         * through.
         */
        public var maxResults: Int? = null
        /**
         * Pass the prior response's nextToken here.
         */
        public var nextToken: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ListHitsForQualificationTypeRequest = ListHitsForQualificationTypeRequest(this)
    }
}
