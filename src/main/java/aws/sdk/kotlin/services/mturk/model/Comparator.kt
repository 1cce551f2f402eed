package aws.sdk.kotlin.services.mturk.model

/**
 * The comparison used to check a Worker's Qualification value against a requirement.
 */
public enum class Comparator(public val value: String) {
    /**
     * Each wire string equals its constant's name, so value and name agree for every entry.
     */
    LessThan("LessThan"),
    LessThanOrEqualTo("LessThanOrEqualTo"),
    GreaterThan("GreaterThan"),
    GreaterThanOrEqualTo("GreaterThanOrEqualTo"),
    EqualTo("EqualTo"),
    NotEqualTo("NotEqualTo"),
    Exists("Exists"),
    DoesNotExist("DoesNotExist"),
    In("In"),
    NotIn("NotIn");

    /**
     * fromValue needs an exact, case-sensitive match, so "lessthan" throws
     * IllegalArgumentException.
     */
    public companion object {
        /**
         * Maps a wire string back to its constant; an unknown string throws IllegalArgumentException.
         */
        public fun fromValue(value: String): Comparator =
            entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("Unknown Comparator: $value")
    }
}
