/*
 * Turns an UpdateHitTypeOfHitRequest into an HTTP request. serialize builds a POST to the root
 * path, gets its bytes from serializeUpdateHITTypeOfHITOperationBody and sends them with an
 * awsJson 1.1 content type. The body function describes the two string members with field
 * descriptors and writes only the ones that are set, so an absent value adds no key.
 */
package aws.sdk.kotlin.services.mturk.transform

import aws.sdk.kotlin.services.mturk.model.UpdateHitTypeOfHitRequest
import aws.smithy.kotlin.runtime.InternalApi
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class UpdateHITTypeOfHITOperationSerializer : HttpSerialize<UpdateHitTypeOfHitRequest> {
    
    /**
     * Every request of this kind uses the same method and path, so only the body carries the
     * input's values.
     */
    override suspend fun serialize(context: ExecutionContext, input: UpdateHitTypeOfHitRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        val payload = serializeUpdateHITTypeOfHITOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already on the builder, so the JSON 1.1 type is
            // only a default.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

@OptIn(InternalApi::class)
internal fun serializeUpdateHITTypeOfHITOperationBody(context: ExecutionContext, input: UpdateHitTypeOfHitRequest): ByteArray {
    val serializer = JsonSerializer()
    run {
        // Each descriptor binds a member to its exact JSON key, case included; for example, hitId
        // is written under "HITId".
        val HITID_DESCRIPTOR : SdkFieldDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("HITId"))
        val HITTYPEID_DESCRIPTOR : SdkFieldDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("HITTypeId"))
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(HITID_DESCRIPTOR)
            field(HITTYPEID_DESCRIPTOR)
        }
        serializer.serializeStruct(OBJ_DESCRIPTOR) {
            // Null members are skipped rather than written as JSON null, so a request with both
            // members null serializes to an empty object.
            input.hitId?.let { field(HITID_DESCRIPTOR, it) }
            input.hitTypeId?.let { field(HITTYPEID_DESCRIPTOR, it) }
        }
    }
    return serializer.toByteArray()
}
