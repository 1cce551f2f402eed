package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * A condition a Worker's Qualification must meet before the Worker can accept a HIT.
 */
public class QualificationRequirement private constructor(builder: Builder) {
    /**
     * The ID of the Qualification type for the requirement.
     */
    public val qualificationTypeId: String? = builder.qualificationTypeId

    /**
     * The kind of comparison used to compare the Qualification value against the given values.
     */
    public val comparator: Comparator? = builder.comparator

    /**
     * The integer values to compare against the Qualification's value.
     */
    public val integerValues: List<Int>? = builder.integerValues

    /**
     * The locale values to compare against the Qualification's value.
     */
    public val localeValues: List<Locale>? = builder.localeValues

    /**
     * Lets callers write QualificationRequirement { ... }: the block runs on a fresh Builder, and
     * the result is built once the block returns.
     */
    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): QualificationRequirement = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * Every field starts null, and build copies the values through unchecked, so an unset
         * field stays null.
         */
        public var qualificationTypeId: String? = null
        public var comparator: Comparator? = null
        public var integerValues: List<Int>? = null
        public var localeValues: List<Locale>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): QualificationRequirement = QualificationRequirement(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
