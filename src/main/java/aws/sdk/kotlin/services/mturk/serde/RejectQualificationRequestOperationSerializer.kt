package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.RejectQualificationRequestRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class RejectQualificationRequestOperationSerializer : HttpSerializer.NonStreaming<RejectQualificationRequestRequest> {
    override fun serialize(context: ExecutionContext, input: RejectQualificationRequestRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.POST
        // The path is always "/" for this operation.
        builder.url.path.encoded = "/"

        val payload = serializeRejectQualificationRequestOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // Content-Type is set only when there is a body, and setMissing keeps any value already
        // set on the headers.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

        return builder
    }
}
