/*
 * Builds the HTTP request for DeleteHIT. serialize configures a fresh HttpRequestBuilder inside
 * apply with POST to "/", fills the body from serializeDeleteHITOperationBody, and adds the
 * awsJson1_1 Content-Type only for a non-Empty body.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.DeleteHitRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

class DeleteHITOperationSerializer : HttpSerializer.NonStreaming<DeleteHitRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteHitRequest): HttpRequestBuilder {
        return HttpRequestBuilder().apply {
            method = HttpMethod.POST
            url { path.encoded = "/" }

            // The body is set before the header check because the check tests this body.
            body = HttpBody.fromBytes(serializeDeleteHITOperationBody(context, input))
            if (body !is HttpBody.Empty) {
                // An existing Content-Type on the builder is kept, because setMissing only fills
                // an absent header.
                headers.setMissing("Content-Type", "application/x-amz-json-1.1")
            }
        }
    }
}

internal fun serializeDeleteHITOperationBody(context: ExecutionContext, input: DeleteHitRequest): ByteArray {
    val serializer = JsonSerializer()
    // The JSON key comes from this descriptor, not from the Kotlin property name, so hitId is
    // written as "HITId".
    val hitIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("HITId"))
    val objectDescriptorBuilder = SdkObjectDescriptor.Builder()
    objectDescriptorBuilder.field(hitIdDescriptor)
    val objectDescriptor = objectDescriptorBuilder.build()
    serializer.serializeStruct(objectDescriptor) {
        // A null hitId is left out, giving {}, while hitId = "3ABC" gives {"HITId":"3ABC"}.
        input.hitId?.let { field(hitIdDescriptor, it) }
    }
    return serializer.toByteArray()
}
