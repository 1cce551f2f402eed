package aws.sdk.kotlin.services.mturk.transform

import aws.sdk.kotlin.services.mturk.model.UpdateExpirationForHitResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Deserializer for UpdateExpirationForHIT operation.
 */
internal class UpdateExpirationForHITOperationDeserializer: HttpDeserialize<UpdateExpirationForHitResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): UpdateExpirationForHitResponse {
        // throwUpdateExpirationForHitError returns Nothing, so a non-success status never reaches
        // the builder below.
        if (!call.response.status.isSuccess()) throwUpdateExpirationForHitError(context, call)

        // The success body is never read, and the response is built with no fields set.
        val builder = UpdateExpirationForHitResponse.Builder()
        return builder.build()
    }
}
