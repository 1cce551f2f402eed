/*
 * Holds one page of bonus payments with its nextToken and numResults; invoke runs the caller's
 * block on a fresh Builder, and build hands it to the private constructor, which reads all three
 * fields once, so later Builder changes never reach the response.
 */
package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ListBonusPaymentsResponse private constructor(builder: Builder) {
    /**
     * The bonus payments returned by this call.
     */
    public val bonusPayments: List<BonusPayment>? = builder.bonusPayments

    /**
     * Pagination token.
     */
    public val nextToken: String? = builder.nextToken

    /**
     * The number of results on this page.
     */
    public val numResults: Int? = builder.numResults

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ListBonusPaymentsResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * All three fields start null, so ListBonusPaymentsResponse { numResults = 0 } yields a
         * null bonusPayments list and a null nextToken rather than empty values.
         */
        public var bonusPayments: List<BonusPayment>? = null
        public var nextToken: String? = null
        public var numResults: Int? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ListBonusPaymentsResponse = ListBonusPaymentsResponse(this)

        /**
         * Returns this builder without altering any field.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
