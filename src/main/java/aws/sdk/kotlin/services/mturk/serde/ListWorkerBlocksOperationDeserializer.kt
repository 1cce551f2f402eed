package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.ListWorkerBlocksResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ListWorkerBlocksOperationDeserializer : HttpDeserializer.NonStreaming<ListWorkerBlocksResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListWorkerBlocksResponse {
        // A non-2xx status never returns: the error helper always throws, so the body below is
        // parsed only for successful responses.
        if (!call.response.status.isSuccess()) throwListWorkerBlocksError(context, call, payload)

        val builder = ListWorkerBlocksResponse.Builder()
        // A null payload yields a response with every field unset instead of failing.
        if (payload != null) {
            deserializeListWorkerBlocksOperationBody(builder, payload)
        }

        // Runs after parsing so required members the body left out get defaults before build.
        builder.correctErrors()

        return builder.build()
    }
}
