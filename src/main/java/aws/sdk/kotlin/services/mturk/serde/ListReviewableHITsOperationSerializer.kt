package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.ListReviewableHitsRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ListReviewableHITsOperationSerializer : HttpSerializer.NonStreaming<ListReviewableHitsRequest> {
    override fun serialize(context: ExecutionContext, input: ListReviewableHitsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        val payload = serializeListReviewableHITsOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // setMissing keeps a Content-Type already set; none is added for an empty body.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
