/*
 * Turns a CreateHitWithHitTypeRequest into a POST to "/" whose body comes from
 * serializeCreateHITWithHITTypeOperationBody, marked as JSON 1.1 content.
 */
package aws.sdk.kotlin.services.mturk.transform

import aws.sdk.kotlin.services.mturk.model.CreateHitWithHitTypeRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CreateHITWithHITTypeOperationSerializer : HttpSerialize<CreateHitWithHitTypeRequest> {
    /**
     * The execution context is handed on unchanged to the body serializer.
     */
    override suspend fun serialize(context: ExecutionContext, input: CreateHitWithHitTypeRequest): HttpRequestBuilder =
        HttpRequestBuilder().apply {
            method = HttpMethod.POST
            url {
                path = "/"
            }
            body = ByteArrayContent(serializeCreateHITWithHITTypeOperationBody(context, input))
            if (body !is HttpBody.Empty) {
                // setMissing only adds the header when no Content-Type is present, so an existing
                // value is kept.
                headers.setMissing("Content-Type", "application/x-amz-json-1.1")
            }
        }
}
