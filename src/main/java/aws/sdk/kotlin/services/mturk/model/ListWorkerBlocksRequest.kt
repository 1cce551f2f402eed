/*
 * Holds the paging inputs for listing Worker blocks; invoke applies the caller's block to a new
 * Builder and builds, and the private constructor reads both fields once, so the request keeps the
 * values present at build time.
 */
package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListWorkerBlocksRequest private constructor(builder: Builder) {
    /**
     * Maximum number of results to return in a single call.
     */
    public val maxResults: Int? = builder.maxResults

    /**
     * Pagination token.
     */
    public val nextToken: String? = builder.nextToken

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ListWorkerBlocksRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * Both start null, so ListWorkerBlocksRequest { maxResults = 5 } gives maxResults 5 and a
         * null nextToken.
         */
        public var maxResults: Int? = null
        public var nextToken: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ListWorkerBlocksRequest = ListWorkerBlocksRequest(this)
    }
}
