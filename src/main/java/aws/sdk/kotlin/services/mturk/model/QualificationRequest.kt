package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/**
 * A Worker's request for a Qualification.
 */
public class QualificationRequest private constructor(builder: Builder) {
    /**
     * The Worker's answers to the Qualification test, if any.
     */
    public val answer: String? = builder.answer

    /**
     * The ID of the Qualification request.
     */
    public val qualificationRequestId: String? = builder.qualificationRequestId

    /**
     * The ID of the Qualification type the Worker is requesting.
     */
    public val qualificationTypeId: String? = builder.qualificationTypeId

    /**
     * The date and time the request was submitted.
     */
    public val submitTime: Instant? = builder.submitTime

    /**
     * The Qualification test the Worker completed, if any.
     */
    public val test: String? = builder.test

    /**
     * The ID of the Worker requesting the Qualification.
     */
    public val workerId: String? = builder.workerId

    public companion object {
        /**
         * Each call builds from a fresh builder, so unset fields stay null.
         */
        public operator fun invoke(block: Builder.() -> Unit): QualificationRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * answer and test are kept as raw strings; this class does not parse them.
         */
        public var answer: String? = null
        /**
         * Distinct from qualificationTypeId: one names this request, the other the type being
         * requested.
         */
        public var qualificationRequestId: String? = null
        public var qualificationTypeId: String? = null
        /**
         * This is the smithy runtime Instant, not java.time.Instant.
         */
        public var submitTime: Instant? = null
        public var test: String? = null
        public var workerId: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): QualificationRequest = QualificationRequest(this)

        /**
         * Returns this, and no field is altered.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
