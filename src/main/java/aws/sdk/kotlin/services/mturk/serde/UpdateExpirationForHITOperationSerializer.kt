package aws.sdk.kotlin.services.mturk.transform

import aws.sdk.kotlin.services.mturk.model.UpdateExpirationForHitRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Serializer for UpdateExpirationForHIT operation.
 */
internal class UpdateExpirationForHITOperationSerializer: HttpSerialize<UpdateExpirationForHitRequest> {
    override suspend fun serialize(context: ExecutionContext, input: UpdateExpirationForHitRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }

        // ByteArrayContent is not HttpBody.Empty, so the check below always sets Content-Type. The
        // header is set even for a bare "{}" body.
        builder.body = ByteArrayContent(serializeUpdateExpirationForHITOperationBody(context, input))
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type the caller already set.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

        return builder
    }
}
