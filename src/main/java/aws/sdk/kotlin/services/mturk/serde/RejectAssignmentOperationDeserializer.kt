package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.RejectAssignmentResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class RejectAssignmentOperationDeserializer : HttpDeserializer.NonStreaming<RejectAssignmentResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): RejectAssignmentResponse {
        // A non-2xx status goes to the error path, which always throws. The builder below is only
        // reached on success.
        if (!call.response.status.isSuccess()) throwRejectAssignmentError(context, call, payload)

        // No members are read from the payload, so an empty response is built.
        return RejectAssignmentResponse.Builder().apply {
            correctErrors()
        }.build()
    }
}
