package aws.sdk.kotlin.services.mturk.model

/**
 * The status of an assignment.
 */
public enum class AssignmentStatus(public val value: String) {
    /**
     * Each wire string equals its constant's name. Renaming a constant doesn't change what
     * fromValue accepts.
     */
    Submitted("Submitted"),
    Approved("Approved"),
    Rejected("Rejected");

    /**
     * fromValue matches exactly and is case-sensitive, so "approved" throws.
     */
    public companion object {
        /**
         * Maps a wire string back to its constant; an unknown string throws IllegalArgumentException.
         */
        public fun fromValue(value: String): AssignmentStatus =
            entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("Unknown AssignmentStatus: $value")
    }
}
