package aws.sdk.kotlin.services.mturk.model

/**
 * The review status the Requester has set on a HIT.
 */
public enum class HitReviewStatus(public val value: String) {
    /**
     * Here each value equals its constant's name.
     */
    NotReviewed("NotReviewed"),
    MarkedForReview("MarkedForReview"),
    ReviewedAppropriate("ReviewedAppropriate"),
    ReviewedInappropriate("ReviewedInappropriate");

    /**
     * Match is exact and case-sensitive: "notreviewed" throws rather than mapping to NotReviewed.
     */
    public companion object {
        /**
         * Maps a wire string back to its constant; an unknown string throws IllegalArgumentException.
         */
        public fun fromValue(value: String): HitReviewStatus =
            entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("Unknown HitReviewStatus: $value")
    }
}
