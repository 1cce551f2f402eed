package aws.sdk.kotlin.services.mturk.model

/**
 * The current disposition of a review action.
 */
public enum class ReviewActionStatus(public val value: String) {
    /**
     * Each string is the exact, case-sensitive wire value that fromValue must match, including the
     * double-l spelling of "Cancelled".
     */
    Intended("Intended"),
    Succeeded("Succeeded"),
    Failed("Failed"),
    Cancelled("Cancelled");

    public companion object {
        /**
         * Maps a wire string back to its constant; an unknown string throws IllegalArgumentException.
         */
        public fun fromValue(value: String): ReviewActionStatus =
            entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("Unknown ReviewActionStatus: $value")
    }
}
