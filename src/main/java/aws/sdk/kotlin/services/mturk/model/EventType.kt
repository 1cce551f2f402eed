package aws.sdk.kotlin.services.mturk.model

/**
 * The type of event that triggers a notification.
 */
public enum class EventType(public val value: String) {
    AssignmentAccepted("AssignmentAccepted"),
    AssignmentAbandoned("AssignmentAbandoned"),
    AssignmentReturned("AssignmentReturned"),
    AssignmentSubmitted("AssignmentSubmitted"),
    AssignmentRejected("AssignmentRejected"),
    AssignmentApproved("AssignmentApproved"),
    /**
     * Wire values here use upper-case HIT, so fromValue("HitCreated") throws. Pass value, not the
     * constant's name.
     */
    HitCreated("HITCreated"),
    HitExpired("HITExpired"),
    HitReviewable("HITReviewable"),
    HitExtended("HITExtended"),
    HitDisposed("HITDisposed"),
    Ping("Ping");

    /**
     * Lookup is an exact, case-sensitive scan of entries.
     */
    public companion object {
        /**
         * Maps a wire string back to its constant; an unknown string throws IllegalArgumentException.
         */
        public fun fromValue(value: String): EventType =
            entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("Unknown EventType: $value")
    }
}
