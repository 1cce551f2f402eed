package aws.sdk.kotlin.services.mturk.model

/**
 * How a notification is delivered.
 */
public enum class NotificationTransport(public val value: String) {
    Email("Email"),
    /**
     * Value is upper-case: fromValue("Sqs") throws, while fromValue("SQS") returns Sqs.
     */
    Sqs("SQS"),
    Sns("SNS");

    public companion object {
        /**
         * Maps a wire string back to its constant; an unknown string throws IllegalArgumentException.
         */
        public fun fromValue(value: String): NotificationTransport =
            entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("Unknown NotificationTransport: $value")
    }
}
