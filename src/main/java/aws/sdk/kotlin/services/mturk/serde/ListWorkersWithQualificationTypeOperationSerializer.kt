package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.ListWorkersWithQualificationTypeRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ListWorkersWithQualificationTypeOperationSerializer : HttpSerializer.NonStreaming<ListWorkersWithQualificationTypeRequest> {

    /**
     * Every request is a POST to "/" with a JSON body.
     */
    override fun serialize(context: ExecutionContext, input: ListWorkersWithQualificationTypeRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        builder.body = HttpBody.fromBytes(serializeListWorkersWithQualificationTypeOperationBody(context, input))
        // Content-Type is set only for a non-empty body. setMissing keeps any value already
        // present.
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        return builder
    }
}
