package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.AcceptQualificationRequestRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Builds the POST request for AcceptQualificationRequest; the operation is chosen by header, not
 * path.
 */
internal class AcceptQualificationRequestOperationSerializer : HttpSerializer.NonStreaming<AcceptQualificationRequestRequest> {
    override fun serialize(context: ExecutionContext, input: AcceptQualificationRequestRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // All operations share the root path.
        builder.url.path.encoded = "/"
        val payload = serializeAcceptQualificationRequestOperationBody(context, input)
                builder.body = HttpBody.fromBytes(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type set earlier. The header is added only when a body
            // exists.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
