package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Input for rejecting an assignment. Both fields are nullable and build checks neither, so a
 * request with nothing set still builds.
 */
public class RejectAssignmentRequest private constructor(builder: Builder) {
    /**
     * The ID of the assignment to reject.
     */
    public val assignmentId: String? = builder.assignmentId

    /**
     * A message for the Worker explaining why the assignment was rejected.
     */
    public val requesterFeedback: String? = builder.requesterFeedback

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): RejectAssignmentRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var assignmentId: String? = null
        public var requesterFeedback: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): RejectAssignmentRequest = RejectAssignmentRequest(this)
    }
}
