package aws.sdk.kotlin.services.mturk.model

/**
 * The status of a Qualification assigned to a Worker.
 */
public enum class QualificationStatus(public val value: String) {
    /**
     * Each constant's string is the exact, case-sensitive wire value that fromValue compares
     * against.
     */
    Granted("Granted"),
    Revoked("Revoked");

    public companion object {
        /**
         * Maps a wire string back to its constant; an unknown string throws IllegalArgumentException.
         */
        public fun fromValue(value: String): QualificationStatus =
            entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("Unknown QualificationStatus: $value")
    }
}
