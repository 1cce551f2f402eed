package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.ApproveAssignmentResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Deserializes the empty ApproveAssignment success response; non-2xx statuses go to the error
 * path.
 */
internal class ApproveAssignmentOperationDeserializer : HttpDeserializer.NonStreaming<ApproveAssignmentResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ApproveAssignmentResponse {
        val response = call.response
        // Error path returns Nothing, so building below happens only on success.
        if (!response.status.isSuccess()) throwApproveAssignmentError(context, call, payload)
        // The success payload is ignored; no fields are read.
        val builder = ApproveAssignmentResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
