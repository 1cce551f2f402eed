/*
 * Holds one page of HITs with its nextToken and numResults; invoke runs the caller's block on a
 * fresh Builder, and the private constructor reads all three fields from it once at build time.
 */
package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListHitsResponse private constructor(builder: Builder) {
    /**
     * The HITs returned by this call.
     */
    public val hits: List<Hit>? = builder.hits

    /**
     * Pagination token.
     */
    public val nextToken: String? = builder.nextToken

    /**
     * The number of results on this page.
     */
    public val numResults: Int? = builder.numResults

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ListHitsResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * Unset fields stay null, so ListHitsResponse { nextToken = "t" } has null hits and null
         * numResults, not an empty list or zero.
         */
        public var hits: List<Hit>? = null
        public var nextToken: String? = null
        public var numResults: Int? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ListHitsResponse = ListHitsResponse(this)

        /**
         * Returns this builder unchanged.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
