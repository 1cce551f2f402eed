package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * A key and its list of values, as used in a policy parameter map.
 */
public class ParameterMapEntry private constructor(builder: Builder) {
    /**
     * The QuestionID of the question being checked.
     */
    public val key: String? = builder.key

    /**
     * The list of answers to compare against the Worker's response.
     */
    public val values: List<String>? = builder.values

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ParameterMapEntry = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var key: String? = null
        /**
         * Several accepted answers for one key go in this one list, e.g. key "q1" with values
         * ["A", "B"].
         */
        public var values: List<String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): ParameterMapEntry = ParameterMapEntry(this)

        /**
         * Returns this builder untouched.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
