package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * All four fields are optional. build() checks neither workerId nor qualificationTypeId.
 */
public class AssociateQualificationWithWorkerRequest private constructor(builder: Builder) {
    /**
     * The value of the Qualification to assign.
     */
    public val integerValue: Int? = builder.integerValue

    /**
     * The ID of the Qualification type to assign.
     */
    public val qualificationTypeId: String? = builder.qualificationTypeId

    /**
     * Whether to send a notification email to the Worker.
     */
    public val sendNotification: Boolean? = builder.sendNotification

    /**
     * The ID of the Worker to receive the Qualification.
     */
    public val workerId: String? = builder.workerId

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): AssociateQualificationWithWorkerRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * Null means never set, not 0.
         */
        public var integerValue: Int? = null
        public var qualificationTypeId: String? = null
        /**
         * Null is kept distinct from false.
         */
        public var sendNotification: Boolean? = null
        public var workerId: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): AssociateQualificationWithWorkerRequest = AssociateQualificationWithWorkerRequest(this)
    }
}
