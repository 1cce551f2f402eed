package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.DeleteWorkerBlockResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteWorkerBlockOperationDeserializer : HttpDeserializer.NonStreaming<DeleteWorkerBlockResponse> {
    override fun deserialize(
        context: ExecutionContext,
        call: HttpCall,
        payload: ByteArray?,
    ): DeleteWorkerBlockResponse {
        // A non-success status throws from throwDeleteWorkerBlockError. Otherwise an empty
        // response is built and the payload is ignored.
        if (!call.response.status.isSuccess()) throwDeleteWorkerBlockError(context, call, payload)

        val builder = DeleteWorkerBlockResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
