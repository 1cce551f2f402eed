package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.UpdateHitReviewStatusResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Deserializer for UpdateHITReviewStatus operation.
 */
internal class UpdateHITReviewStatusOperationDeserializer: HttpDeserializer.NonStreaming<UpdateHitReviewStatusResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateHitReviewStatusResponse {
        // throwUpdateHitReviewStatusError returns Nothing, so a non-success status never reaches
        // the builder below.
        if (!call.response.status.isSuccess()) throwUpdateHitReviewStatusError(context, call, payload)

        // The success body is never read, and the response is built with no fields set.
        val builder = UpdateHitReviewStatusResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
