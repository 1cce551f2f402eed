/*
 * Wraps the QualificationType returned by a lookup; invoke creates a Builder, applies the caller's
 * block and builds, and the constructor reads the builder's field once, so assigning it afterwards
 * does not change the built response.
 */
package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl

public class GetQualificationTypeResponse private constructor(builder: Builder) {
    /**
     * The returned Qualification type.
     */
    public val qualificationType: QualificationType? = builder.qualificationType

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): GetQualificationTypeResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        /**
         * Null by default, so a response built without setting it reports no Qualification type.
         */
        public var qualificationType: QualificationType? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): GetQualificationTypeResponse = GetQualificationTypeResponse(this)

        /**
         * Returns the same builder with its field as already set.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
