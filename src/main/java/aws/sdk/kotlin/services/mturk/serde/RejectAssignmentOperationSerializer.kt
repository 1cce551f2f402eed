package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.RejectAssignmentRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class RejectAssignmentOperationSerializer: HttpSerializer.NonStreaming<RejectAssignmentRequest> {

    override fun serialize(context: ExecutionContext, input: RejectAssignmentRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder().apply {
            method = HttpMethod.POST
            url {
                // The path is always "/".
                path.encoded = "/"
            }
        }

        val payload = serializeRejectAssignmentOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)

        // Content-Type is set only when there is a body. setMissing keeps any value that is
        // already present.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
