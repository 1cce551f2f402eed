package aws.sdk.kotlin.services.mturk.model

/**
 * The status of a HIT.
 */
public enum class HitStatus(public val value: String) {
    Assignable("Assignable"),
    Unassignable("Unassignable"),
    Reviewable("Reviewable"),
    Reviewing("Reviewing"),
    Disposed("Disposed");

    /**
     * Scans entries in declaration order. Values are distinct, so at most one constant matches.
     */
    public companion object {
        /**
         * Maps a wire string back to its constant; an unknown string throws IllegalArgumentException.
         */
        public fun fromValue(value: String): HitStatus =
            entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("Unknown HitStatus: $value")
    }
}
