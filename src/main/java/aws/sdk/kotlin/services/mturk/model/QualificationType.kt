package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/**
 * A Qualification type: its name, test and granting settings.
 */
public class QualificationType private constructor(builder: Builder) {
    /**
     * The answers to the Qualification test.
     */
    public val answerKey: String? = builder.answerKey

    /**
     * Whether requests for the Qualification type are granted automatically.
     */
    public val autoGranted: Boolean? = builder.autoGranted

    /**
     * The value given to the Qualification when it is granted automatically.
     */
    public val autoGrantedValue: Int? = builder.autoGrantedValue

    /**
     * The date and time the Qualification type was created.
     */
    public val creationTime: Instant? = builder.creationTime

    /**
     * A long description of the Qualification type.
     */
    public val description: String? = builder.description

    /**
     * Whether Workers can request the Qualification type (IsRequestable on the wire).
     */
    public val requestable: Boolean? = builder.requestable

    /**
     * One or more words or phrases that describe the Qualification type, separated by commas.
     */
    public val keywords: String? = builder.keywords

    /**
     * The name of the Qualification type.
     */
    public val name: String? = builder.name

    /**
     * A unique identifier for the Qualification type.
     */
    public val qualificationTypeId: String? = builder.qualificationTypeId

    /**
     * The status of the Qualification type.
     */
    public val qualificationTypeStatus: QualificationTypeStatus? = builder.qualificationTypeStatus

    /**
     * The number of seconds a Worker must wait before requesting the Qualification again.
     */
    public val retryDelayInSeconds: Long? = builder.retryDelayInSeconds

    /**
     * The questions of the Qualification test.
     */
    public val test: String? = builder.test

    /**
     * The number of seconds a Worker has to complete the Qualification test.
     */
    public val testDurationInSeconds: Long? = builder.testDurationInSeconds

    /**
     * Lets callers write QualificationType { name = "x" }: the block runs on a new Builder, then
     * build copies its values.
     */
    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): QualificationType = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * All thirteen fields default to null, and build checks none of them, so a missing name or
         * ID stays null on the result.
         */
        public var answerKey: String? = null
        public var autoGranted: Boolean? = null
        public var autoGrantedValue: Int? = null
        public var creationTime: Instant? = null
        public var description: String? = null
        public var requestable: Boolean? = null
        public var keywords: String? = null
        public var name: String? = null
        public var qualificationTypeId: String? = null
        public var qualificationTypeStatus: QualificationTypeStatus? = null
        /**
         * A Long count of seconds. For example, 3600 means the Worker waits one hour before
         * requesting the Qualification again.
         */
        public var retryDelayInSeconds: Long? = null
        public var test: String? = null
        /**
         * Also a count of seconds. For example, 1800 gives the Worker thirty minutes to finish the
         * test.
         */
        public var testDurationInSeconds: Long? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): QualificationType = QualificationType(this)

        /**
         * Returns the builder unchanged, so build still sees exactly the values the caller set.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
