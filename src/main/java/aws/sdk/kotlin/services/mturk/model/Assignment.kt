package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/**
 * One Worker's assignment on a HIT: its status, answers and timestamps.
 */
public class Assignment private constructor(builder: Builder) {
    /**
     * The date and time the Worker accepted the assignment.
     */
    public val acceptTime: Instant? = builder.acceptTime

    /**
     * The Worker's answers, as a QuestionFormAnswers XML document.
     */
    public val answer: String? = builder.answer

    /**
     * The date and time the assignment was approved, if it was.
     */
    public val approvalTime: Instant? = builder.approvalTime

    /**
     * A unique identifier for the assignment.
     */
    public val assignmentId: String? = builder.assignmentId

    /**
     * The status of the assignment.
     */
    public val assignmentStatus: AssignmentStatus? = builder.assignmentStatus

    /**
     * The date and time after which a submitted assignment is approved automatically.
     */
    public val autoApprovalTime: Instant? = builder.autoApprovalTime

    /**
     * The date and time by which the Worker must submit the assignment.
     */
    public val deadline: Instant? = builder.deadline

    /**
     * The ID of the HIT.
     */
    public val hitId: String? = builder.hitId

    /**
     * The date and time the assignment was rejected, if it was.
     */
    public val rejectionTime: Instant? = builder.rejectionTime

    /**
     * The feedback the Requester gave when approving or rejecting the assignment.
     */
    public val requesterFeedback: String? = builder.requesterFeedback

    /**
     * The date and time the Worker submitted the assignment.
     */
    public val submitTime: Instant? = builder.submitTime

    /**
     * The ID of the Worker who accepted the HIT.
     */
    public val workerId: String? = builder.workerId

    /**
     * Assignment { ... } is the only way to make one, since the constructor is private.
     */
    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): Assignment = Builder().apply(block).build()
    }

    /**
     * Every field is nullable and build() checks none of them. Nothing enforces that times are
     * ordered, or that approvalTime and rejectionTime aren't both set.
     */
    @SdkDsl
    public class Builder {
        public var acceptTime: Instant? = null
        /**
         * Kept as the raw XML string; nothing here parses it.
         */
        public var answer: String? = null
        public var approvalTime: Instant? = null
        public var assignmentId: String? = null
        public var assignmentStatus: AssignmentStatus? = null
        public var autoApprovalTime: Instant? = null
        public var deadline: Instant? = null
        public var hitId: String? = null
        public var rejectionTime: Instant? = null
        public var requesterFeedback: String? = null
        public var submitTime: Instant? = null
        public var workerId: String? = null

        @PublishedApi
        internal constructor()

        /**
         * Each builder field is copied once. Reassigning a builder field after build() leaves the
         * built Assignment as it was.
         */
        @PublishedApi
        internal fun build(): Assignment = Assignment(this)

        /**
         * Leaves every field as set, nulls included.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
