package aws.sdk.kotlin.services.mturk.transform

import aws.sdk.kotlin.services.mturk.model.CreateWorkerBlockResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CreateWorkerBlockOperationDeserializer : HttpDeserialize<CreateWorkerBlockResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): CreateWorkerBlockResponse {
        // A non-2xx status always throws here, because the error helper returns Nothing, so the
        // code below runs only on success.
        if (!call.response.status.isSuccess()) { throwCreateWorkerBlockError(context, call) }

        // The success body is never read. The response has no fields to fill.
        val builder = CreateWorkerBlockResponse.Builder()
        return builder.build()
    }
}
