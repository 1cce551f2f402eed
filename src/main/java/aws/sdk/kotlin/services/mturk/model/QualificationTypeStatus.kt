package aws.sdk.kotlin.services.mturk.model

/**
 * Whether a Qualification type is active or inactive.
 */
public enum class QualificationTypeStatus(public val value: String) {
    /**
     * Each constant's string is the exact, case-sensitive wire value that fromValue compares
     * against.
     */
    Active("Active"),
    Inactive("Inactive");

    public companion object {
        /**
         * Maps a wire string back to its constant; an unknown string throws IllegalArgumentException.
         */
        public fun fromValue(value: String): QualificationTypeStatus =
            entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("Unknown QualificationTypeStatus: $value")
    }
}
