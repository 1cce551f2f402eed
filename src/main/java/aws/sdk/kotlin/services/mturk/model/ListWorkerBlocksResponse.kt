/*
 * Holds one page of Worker blocks with its nextToken and numResults; invoke runs the caller's
 * block on a fresh Builder, and build passes it to the private constructor, which reads each field
 * once, so later Builder changes never reach the response.
 */
package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListWorkerBlocksResponse private constructor(builder: Builder) {
    /**
     * Pagination token.
     */
    public val nextToken: String? = builder.nextToken

    /**
     * The number of results on this page.
     */
    public val numResults: Int? = builder.numResults

    /**
     * The Worker blocks returned by this call.
     */
    public val workerBlocks: List<WorkerBlock>? = builder.workerBlocks

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ListWorkerBlocksResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * All fields start null; a block setting only workerBlocks, for example, leaves nextToken
         * and numResults null in the response.
         */
        public var nextToken: String? = null
        public var numResults: Int? = null
        public var workerBlocks: List<WorkerBlock>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ListWorkerBlocksResponse = ListWorkerBlocksResponse(this)

        /**
         * Returns the same builder with its fields untouched.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
