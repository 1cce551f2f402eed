package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl

public class NotifyWorkersRequest private constructor(builder: Builder) {
    /**
     * The text of the email message to send.
     */
    public val messageText: String? = builder.messageText

    /**
     * The subject line of the email message to send.
     */
    public val subject: String? = builder.subject

    /**
     * The IDs of the Workers to notify.
     */
    public val workerIds: List<String>? = builder.workerIds

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): NotifyWorkersRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * messageText and subject are unchecked here, so null or empty strings pass build.
         */
        public var messageText: String? = null
        public var subject: String? = null
        /**
         * Kept as the list passed in. Duplicates and an empty list are not filtered at build.
         */
        public var workerIds: List<String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): NotifyWorkersRequest = NotifyWorkersRequest(this)
    }
}
