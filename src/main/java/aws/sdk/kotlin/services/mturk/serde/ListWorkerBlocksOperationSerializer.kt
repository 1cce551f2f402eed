package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.ListWorkerBlocksRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ListWorkerBlocksOperationSerializer : HttpSerializer.NonStreaming<ListWorkerBlocksRequest> {
    override fun serialize(context: ExecutionContext, input: ListWorkerBlocksRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        // The body always goes in the POST payload; the path stays "/" for every operation of this
        // protocol.
        val payload = serializeListWorkerBlocksOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // The Content-Type is set only when there is a body, and setMissing keeps any value
        // already present.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
