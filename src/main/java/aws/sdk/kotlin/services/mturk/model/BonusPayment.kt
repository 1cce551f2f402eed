package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/**
 * A bonus paid to a Worker for an assignment.
 */
public class BonusPayment private constructor(builder: Builder) {
    /**
     * The ID of the Worker to whom the bonus was paid.
     */
    public val workerId: String? = builder.workerId

    /**
     * The amount of the bonus, in US dollars.
     */
    public val bonusAmount: String? = builder.bonusAmount

    /**
     * The ID of the assignment associated with this bonus payment.
     */
    public val assignmentId: String? = builder.assignmentId

    /**
     * The reason text given when the bonus was granted.
     */
    public val reason: String? = builder.reason

    /**
     * The date and time the bonus was granted.
     */
    public val grantTime: Instant? = builder.grantTime

    /**
     * The constructor is private, so instances come only from BonusPayment { ... }.
     */
    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): BonusPayment = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var workerId: String? = null
        /**
         * Kept as text, not a number, so "1.50" stays exactly "1.50" with no rounding.
         */
        public var bonusAmount: String? = null
        public var assignmentId: String? = null
        public var reason: String? = null
        public var grantTime: Instant? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): BonusPayment = BonusPayment(this)

        /**
         * Returns the builder unchanged; null fields stay null.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
