package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.UpdateExpirationForHitResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Deserializer for UpdateExpirationForHIT operation.
 */
internal class UpdateExpirationForHITOperationDeserializer: HttpDeserializer.NonStreaming<UpdateExpirationForHitResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateExpirationForHitResponse {
        // throwUpdateExpirationForHitError returns Nothing, so a non-success status never reaches
        // the builder below.
        if (!call.response.status.isSuccess()) throwUpdateExpirationForHitError(context, call, payload)

        // The success body is never read, and the response is built with no fields set.
        val builder = UpdateExpirationForHitResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
