/*
 * Holds the two optional inputs of a send-test-event-notification call as an immutable value. The
 * companion invoke runs a configuration block on a fresh Builder, and build then copies the
 * Builder's fields into the constructor. Because of this the request never changes after it is
 * built. copy seeds a Builder from an existing request, so only the fields the block assigns
 * differ. Equality, hashing and toString cover both fields and treat null as an ordinary value.
 */
package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl

public class SendTestEventNotificationRequest private constructor(builder: Builder) {
    public val notification: NotificationSpecification? = builder.notification
    public val testEventType: EventType? = builder.testEventType

    override fun toString(): String = buildString {
        append("SendTestEventNotificationRequest(")
        append("notification=$notification,")
        append("testEventType=$testEventType")
        append(")")
    }

    override fun hashCode(): Int {
        // An absent field counts as 0, so with both fields null the hash is 0, and with a
        // notification hashing to h and no event type it is 31 * h.
        var result = notification?.hashCode() ?: 0
        result = 31 * result + (testEventType?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact runtime classes keeps equals symmetric and rejects objects of any other
        // type before the cast below.
        if (other == null || this::class != other::class) return false

        other as SendTestEventNotificationRequest

        if (notification != other.notification) return false
        if (testEventType != other.testEventType) return false

        return true
    }

    /**
     * With the default empty block this returns a new request that is equal to the original but
     * not the same object.
     */
    public inline fun copy(block: Builder.() -> Unit = {}): SendTestEventNotificationRequest = Builder(this).apply(block).build()

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): SendTestEventNotificationRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var notification: NotificationSpecification? = null
        /**
         * Builds a whole new NotificationSpecification from the block and replaces any
         * notification set earlier rather than merging into it.
         */
        public fun notification(block: NotificationSpecification.Builder.() -> Unit) {
            this.notification = NotificationSpecification.invoke(block)
        }
        public var testEventType: EventType? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: SendTestEventNotificationRequest) : this() {
            this.notification = x.notification
            this.testEventType = x.testEventType
        }

        @PublishedApi
        internal fun build(): SendTestEventNotificationRequest = SendTestEventNotificationRequest(this)

        /**
         * Currently returns the builder untouched, so no field is defaulted or repaired here.
         */
        internal fun correctErrors(): Builder = apply {
        }
    }
}
