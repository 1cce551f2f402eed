/*
 * Builds the HTTP request for deleting a worker block. serialize sets the method and path, then
 * calls serializeDeleteWorkerBlockOperationBody to turn the request's Reason and WorkerId into a
 * JSON body. It adds the JSON 1.1 content type only when that body is not empty. The descriptors
 * are rebuilt on every call and supply the JSON key for each member.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.DeleteWorkerBlockRequest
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

/**
 * The class has no fields, so one instance can serialize any number of requests.
 */
class DeleteWorkerBlockOperationSerializer : HttpSerializer.NonStreaming<DeleteWorkerBlockRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteWorkerBlockRequest): HttpRequestBuilder {
        return HttpRequestBuilder().apply {
            // Every operation is a POST to "/", with the input in the JSON body.
            method = HttpMethod.POST
            url { path.encoded = "/" }

            // The body is built completely before the Content-Type check below inspects it.
            body = HttpBody.fromBytes(serializeDeleteWorkerBlockOperationBody(context, input))
            // setMissing keeps any Content-Type set earlier.
            if (body !is HttpBody.Empty) {
                headers.setMissing("Content-Type", "application/x-amz-json-1.1")
            }
        }
    }
}

/**
 * Null members are left out, so a request with neither set serializes as an empty object.
 */
internal fun serializeDeleteWorkerBlockOperationBody(context: ExecutionContext, input: DeleteWorkerBlockRequest): ByteArray {
    val serializer = JsonSerializer()
    val reasonDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Reason"))
    val workerIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("WorkerId"))
    // Both field descriptors are registered on the object descriptor before serializeStruct uses
    // it.
    val objectDescriptorBuilder = SdkObjectDescriptor.Builder()
    objectDescriptorBuilder.field(reasonDescriptor)
    objectDescriptorBuilder.field(workerIdDescriptor)
    val objectDescriptor = objectDescriptorBuilder.build()
    // Members are written in this order, Reason before WorkerId. For example, a null reason and a
    // workerId of "W1" give {"WorkerId":"W1"}.
    serializer.serializeStruct(objectDescriptor) {
        input.reason?.let { field(reasonDescriptor, it) }
        input.workerId?.let { field(workerIdDescriptor, it) }
    }
    return serializer.toByteArray()
}
