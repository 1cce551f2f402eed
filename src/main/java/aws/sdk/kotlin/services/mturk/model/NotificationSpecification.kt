package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Where and how notifications for the chosen event types are sent.
 */
public class NotificationSpecification private constructor(builder: Builder) {
    /**
     * The target for the notification: an email address, an SQS queue URL or an SNS topic ARN.
     */
    public val destination: String? = builder.destination

    /**
     * The method used to send the notification.
     */
    public val transport: NotificationTransport? = builder.transport

    /**
     * The version of the Notification API to use.
     */
    public val version: String? = builder.version

    /**
     * The events that trigger a notification.
     */
    public val eventTypes: List<EventType>? = builder.eventTypes

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): NotificationSpecification = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * One string serves every transport, so its form follows transport, e.g. an email address
         * with Email.
         */
        public var destination: String? = null
        public var transport: NotificationTransport? = null
        public var version: String? = null
        /**
         * Each EventType carries its wire string in value, e.g. HitCreated has "HITCreated".
         */
        public var eventTypes: List<EventType>? = null

        @PublishedApi
        internal constructor()

        /**
         * No check that destination, transport or eventTypes are set.
         */
        @PublishedApi
        internal fun build(): NotificationSpecification = NotificationSpecification(this)
    }
}
