package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.time.Instant

/**
 * A HIT: a task Workers can accept, with its settings and assignment counts.
 */
public class Hit private constructor(builder: Builder) {
    /**
     * The length of time, in seconds, a Worker has to complete the HIT after accepting it.
     */
    public val assignmentDurationInSeconds: Long? = builder.assignmentDurationInSeconds

    /**
     * The number of seconds after submission before an assignment is approved automatically.
     */
    public val autoApprovalDelayInSeconds: Long? = builder.autoApprovalDelayInSeconds

    /**
     * The date and time the HIT was created.
     */
    public val creationTime: Instant? = builder.creationTime

    /**
     * A general description of the HIT.
     */
    public val description: String? = builder.description

    /**
     * The date and time the HIT expires.
     */
    public val expiration: Instant? = builder.expiration

    /**
     * The ID of the HIT Group of this HIT.
     */
    public val hitGroupId: String? = builder.hitGroupId

    /**
     * A unique identifier for the HIT.
     */
    public val hitId: String? = builder.hitId

    /**
     * The ID of the HIT Layout of this HIT.
     */
    public val hitLayoutId: String? = builder.hitLayoutId

    /**
     * The review status the Requester has set on the HIT.
     */
    public val hitReviewStatus: HitReviewStatus? = builder.hitReviewStatus

    /**
     * The status of the HIT and its assignments.
     */
    public val hitStatus: HitStatus? = builder.hitStatus

    /**
     * The ID of the HIT type of this HIT.
     */
    public val hitTypeId: String? = builder.hitTypeId

    /**
     * One or more words or phrases that describe the HIT, separated by commas.
     */
    public val keywords: String? = builder.keywords

    /**
     * The number of times the HIT can be accepted and completed before it becomes unavailable.
     */
    public val maxAssignments: Int? = builder.maxAssignments

    /**
     * The number of assignments for this HIT that are available for Workers to accept.
     */
    public val numberOfAssignmentsAvailable: Int? = builder.numberOfAssignmentsAvailable

    /**
     * The number of assignments for this HIT that have been approved or rejected.
     */
    public val numberOfAssignmentsCompleted: Int? = builder.numberOfAssignmentsCompleted

    /**
     * The number of assignments for this HIT that are being worked on or awaiting review.
     */
    public val numberOfAssignmentsPending: Int? = builder.numberOfAssignmentsPending

    /**
     * Conditions a Worker's Qualifications must meet to accept the HIT.
     */
    public val qualificationRequirements: List<QualificationRequirement>? = builder.qualificationRequirements

    /**
     * The data the Worker completing the HIT uses to produce the results.
     */
    public val question: String? = builder.question

    /**
     * An arbitrary string, visible only to the Requester, used to track the HIT.
     */
    public val requesterAnnotation: String? = builder.requesterAnnotation

    /**
     * The amount of money paid for each approved assignment, in US dollars.
     */
    public val reward: String? = builder.reward

    /**
     * The title of the HIT.
     */
    public val title: String? = builder.title

    public companion object {
        /**
         * Each call gets a new Builder, so Hit values never share builder state. Fields not set in
         * block are null.
         */
        public operator fun invoke(block: Builder.() -> Unit): Hit = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * Seconds as Long: 3600 means one hour to finish after accepting.
         */
        public var assignmentDurationInSeconds: Long? = null
        /**
         * Also seconds: 259200 is three days (3 × 86400) before automatic approval.
         */
        public var autoApprovalDelayInSeconds: Long? = null
        public var creationTime: Instant? = null
        public var description: String? = null
        public var expiration: Instant? = null
        public var hitGroupId: String? = null
        public var hitId: String? = null
        public var hitLayoutId: String? = null
        public var hitReviewStatus: HitReviewStatus? = null
        public var hitStatus: HitStatus? = null
        public var hitTypeId: String? = null
        /**
         * A single comma-separated string, e.g. "survey, short". Split it to get separate
         * keywords.
         */
        public var keywords: String? = null
        public var maxAssignments: Int? = null
        public var numberOfAssignmentsAvailable: Int? = null
        public var numberOfAssignmentsCompleted: Int? = null
        /**
         * The three counts are separate nullable values, and any one may be absent.
         */
        public var numberOfAssignmentsPending: Int? = null
        /**
         * Stored by reference: build hands this same list to Hit, so changes to a mutable list
         * after build show through.
         */
        public var qualificationRequirements: List<QualificationRequirement>? = null
        public var question: String? = null
        public var requesterAnnotation: String? = null
        /**
         * Dollar amount as text, e.g. "0.50". Parse it with a decimal type before arithmetic to
         * keep cents exact.
         */
        public var reward: String? = null
        public var title: String? = null

        @PublishedApi
        internal constructor()

        /**
         * Reads the builder's fields once. Setting them afterwards does not alter this Hit, except
         * through a shared list.
         */
        @PublishedApi
        internal fun build(): Hit = Hit(this)

        /**
         * Makes no change and returns this builder.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
