/*
 * Represents the DeleteQualificationType reply, which has no fields; receiving an instance tells
 * the caller only that the call finished without throwing, with no result data to read.
 */
package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeleteQualificationTypeResponse private constructor(builder: Builder) {
    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DeleteQualificationTypeResponse = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeleteQualificationTypeResponse = DeleteQualificationTypeResponse(this)

        internal fun correctErrors(): Builder {
            return this
        }
    }
}
