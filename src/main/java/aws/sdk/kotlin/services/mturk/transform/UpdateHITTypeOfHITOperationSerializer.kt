package aws.sdk.kotlin.services.mturk.transform

import aws.sdk.kotlin.services.mturk.model.UpdateHitTypeOfHitRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Builds the UpdateHITTypeOfHIT request: a POST to the root path whose body is the JSON object
 * built by serializeUpdateHITTypeOfHITOperationBody.
 */
internal class UpdateHITTypeOfHITOperationSerializer : HttpSerialize<UpdateHitTypeOfHitRequest> {
    
    override suspend fun serialize(context: ExecutionContext, input: UpdateHitTypeOfHitRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        val payload = serializeUpdateHITTypeOfHITOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // The Content-Type header is added only when the request does not already have one.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
