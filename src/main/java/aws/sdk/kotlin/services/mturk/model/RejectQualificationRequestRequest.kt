/*
 * Carries the input for rejecting a Qualification request: a request ID and a reason, both
 * nullable. Each value is read from the Builder once, at construction.
 */
package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl

public class RejectQualificationRequestRequest private constructor(builder: Builder) {
    /**
     * The ID of the Qualification request.
     */
    public val qualificationRequestId: String? = builder.qualificationRequestId

    /**
     * A message explaining why the request was rejected.
     */
    public val reason: String? = builder.reason

    public companion object {
        /**
         * The block runs against a fresh Builder before build(), so any property the block leaves
         * unset stays null on the result.
         */
        public operator fun invoke(block: Builder.() -> Unit): RejectQualificationRequestRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var qualificationRequestId: String? = null
        public var reason: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): RejectQualificationRequestRequest = RejectQualificationRequestRequest(this)
    }
}
