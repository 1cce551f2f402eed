package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * No field is checked at build. ApproveAssignmentRequest {} builds even without an assignmentId.
 */
public class ApproveAssignmentRequest private constructor(builder: Builder) {
    /**
     * The ID of the assignment to approve.
     */
    public val assignmentId: String? = builder.assignmentId

    /**
     * Whether to approve an assignment that was previously rejected.
     */
    public val overrideRejection: Boolean? = builder.overrideRejection

    /**
     * A message for the Worker about the approved assignment.
     */
    public val requesterFeedback: String? = builder.requesterFeedback

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ApproveAssignmentRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var assignmentId: String? = null
        /**
         * Null is left distinct from false. The builder keeps whichever value was set, or none.
         */
        public var overrideRejection: Boolean? = null
        public var requesterFeedback: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ApproveAssignmentRequest = ApproveAssignmentRequest(this)
    }
}
