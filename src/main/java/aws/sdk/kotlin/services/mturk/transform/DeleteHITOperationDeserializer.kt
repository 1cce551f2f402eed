/*
 * Turns a DeleteHIT HTTP response into a DeleteHitResponse, which has no fields, so only the
 * status matters.
 */
package aws.sdk.kotlin.services.mturk.transform

import aws.sdk.kotlin.services.mturk.model.DeleteHitResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class DeleteHITOperationDeserializer : HttpDeserialize<DeleteHitResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): DeleteHitResponse {
        // A non-success status goes to throwDeleteHitError. On success the body is never read.
        if (!call.response.status.isSuccess()) { throwDeleteHitError(context, call) }

        val builder = DeleteHitResponse.Builder()
        return builder.build()
    }
}
