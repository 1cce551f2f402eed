package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.CreateWorkerBlockResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CreateWorkerBlockOperationDeserializer : HttpDeserializer.NonStreaming<CreateWorkerBlockResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateWorkerBlockResponse {
        // A non-2xx status always throws here, because the error helper returns Nothing, so the
        // code below runs only on success.
        if (!call.response.status.isSuccess()) { throwCreateWorkerBlockError(context, call, payload) }

        // The success body is never read. The response has no fields to fill.
        val builder = CreateWorkerBlockResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
