package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.UpdateExpirationForHitRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Serializer for UpdateExpirationForHIT operation.
 */
internal class UpdateExpirationForHITOperationSerializer: HttpSerializer.NonStreaming<UpdateExpirationForHitRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateExpirationForHitRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path.encoded = "/"
        }

        // The body is at least "{}", so the check below always sets Content-Type.
        builder.body = HttpBody.fromBytes(serializeUpdateExpirationForHITOperationBody(context, input))
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type the caller already set.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

        return builder
    }
}
