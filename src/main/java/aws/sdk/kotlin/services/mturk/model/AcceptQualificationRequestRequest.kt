/*
 * Carries the inputs of an AcceptQualificationRequest call as read-only values copied from the
 * builder; both default to null and this class checks neither, so an unset field stays null in the
 * request handed to the serializer.
 */
package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl

public class AcceptQualificationRequestRequest private constructor(builder: Builder) {
    /**
     * The value of the Qualification to grant.
     */
    public val integerValue: Int? = builder.integerValue

    /**
     * The ID of the Qualification request.
     */
    public val qualificationRequestId: String? = builder.qualificationRequestId

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): AcceptQualificationRequestRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var integerValue: Int? = null
        public var qualificationRequestId: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): AcceptQualificationRequestRequest = AcceptQualificationRequestRequest(this)
    }
}
