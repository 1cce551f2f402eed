/*
 * Holds the single input of a Qualification type lookup: invoke makes a Builder, runs the caller's
 * block on it, then build hands it to the private constructor, which reads qualificationTypeId
 * once.
 */
package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl

public class GetQualificationTypeRequest private constructor(builder: Builder) {
    /**
     * The ID of the Qualification type to return.
     */
    public val qualificationTypeId: String? = builder.qualificationTypeId

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): GetQualificationTypeRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * Left null unless the block assigns it; null then carries straight into the request.
         */
        public var qualificationTypeId: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetQualificationTypeRequest = GetQualificationTypeRequest(this)
    }
}
