package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * A name and value pair for a review policy.
 */
public class PolicyParameter private constructor(builder: Builder) {
    /**
     * Name of the parameter.
     */
    public val key: String? = builder.key

    /**
     * List of ParameterMapEntry objects.
     */
    public val mapEntries: List<ParameterMapEntry>? = builder.mapEntries

    /**
     * The list of values of the parameter.
     */
    public val values: List<String>? = builder.values

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): PolicyParameter = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * A parameter may carry values, mapEntries or both; build does not require either.
         */
        public var key: String? = null
        /**
         * Each entry pairs its own key with a list of values, nested under this parameter's key.
         */
        public var mapEntries: List<ParameterMapEntry>? = null
        public var values: List<String>? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): PolicyParameter = PolicyParameter(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
