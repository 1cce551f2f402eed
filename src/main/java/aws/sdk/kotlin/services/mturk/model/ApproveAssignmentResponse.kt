/*
 * Represents the ApproveAssignment reply; with no fields declared, the instance the client returns
 * holds nothing, and success is shown only by the call returning normally.
 */
package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl

public class ApproveAssignmentResponse private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ApproveAssignmentResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ApproveAssignmentResponse = ApproveAssignmentResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
