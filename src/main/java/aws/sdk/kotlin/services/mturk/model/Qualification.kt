package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/**
 * A Qualification granted to a Worker, with its value and status.
 */
public class Qualification private constructor(builder: Builder) {
    /**
     * The date and time the Qualification was granted.
     */
    public val grantTime: Instant? = builder.grantTime

    /**
     * The value of the Qualification, as an integer.
     */
    public val integerValue: Int? = builder.integerValue

    /**
     * The value of the Qualification, as a locale.
     */
    public val localeValue: Locale? = builder.localeValue

    /**
     * The ID of the Qualification type.
     */
    public val qualificationTypeId: String? = builder.qualificationTypeId

    /**
     * The status of the Qualification.
     */
    public val status: QualificationStatus? = builder.status

    /**
     * The ID of the Worker who holds the Qualification.
     */
    public val workerId: String? = builder.workerId

    public companion object {
        /**
         * Fields left unset in block stay null.
         */
        public operator fun invoke(block: Builder.() -> Unit): Qualification = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var grantTime: Instant? = null
        /**
         * integerValue and localeValue are nullable and set independently. Build does not enforce
         * that only one is present.
         */
        public var integerValue: Int? = null
        /**
         * Locale here is this package's model type, not java.util.Locale, which is not imported.
         */
        public var localeValue: Locale? = null
        public var qualificationTypeId: String? = null
        public var status: QualificationStatus? = null
        public var workerId: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): Qualification = Qualification(this)

        /**
         * No-op that returns the same builder.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
