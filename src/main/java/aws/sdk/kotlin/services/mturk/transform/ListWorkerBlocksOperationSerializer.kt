package aws.sdk.kotlin.services.mturk.transform

import aws.sdk.kotlin.services.mturk.model.ListWorkerBlocksRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class ListWorkerBlocksOperationSerializer : HttpSerialize<ListWorkerBlocksRequest> {
    override suspend fun serialize(context: ExecutionContext, input: ListWorkerBlocksRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        // All input travels in the JSON body, and the path is always the root.
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        val payload = serializeListWorkerBlocksOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type that was already set on the builder in place.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
