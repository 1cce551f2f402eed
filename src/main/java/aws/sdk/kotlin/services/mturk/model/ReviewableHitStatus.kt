package aws.sdk.kotlin.services.mturk.model

/**
 * The status of the HITs to return from a ListReviewableHits request.
 */
public enum class ReviewableHitStatus(public val value: String) {
    /**
     * These strings are the case-sensitive wire values. fromValue throws for anything else, such
     * as "reviewable" in lower case.
     */
    Reviewable("Reviewable"),
    Reviewing("Reviewing");

    public companion object {
        /**
         * Maps a wire string back to its constant; an unknown string throws IllegalArgumentException.
         */
        public fun fromValue(value: String): ReviewableHitStatus =
            entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("Unknown ReviewableHitStatus: $value")
    }
}
