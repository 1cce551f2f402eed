/*
 * Turns a CreateWorkerBlockRequest into a POST request for the awsJson1_1 protocol.
 * CreateWorkerBlockOperationSerializer.serialize sets the method and path, then gets the JSON body
 * from serializeCreateWorkerBlockOperationBody. It adds the Content-Type header only when that
 * body is not Empty.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.CreateWorkerBlockRequest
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

internal class CreateWorkerBlockOperationSerializer : HttpSerializer.NonStreaming<CreateWorkerBlockRequest> {
    override fun serialize(context: ExecutionContext, input: CreateWorkerBlockRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // The path is fixed at "/", so the URL carries no request data and the service reads
        // everything from the JSON body.
        builder.url {
            path.encoded = "/"
        }
        builder.body = HttpBody.fromBytes(serializeCreateWorkerBlockOperationBody(context, input))
        // setMissing leaves a Content-Type that is already on the builder untouched.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeCreateWorkerBlockOperationBody(context: ExecutionContext, input: CreateWorkerBlockRequest): ByteArray {
    val serializer = JsonSerializer()
    // The descriptors fix the JSON key names and are rebuilt on every call; the struct block below
    // writes each value against these same instances.
    val reasonDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Reason"))
    val workerIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("WorkerId"))
    val objectDescriptorBuilder = SdkObjectDescriptor.Builder()
    objectDescriptorBuilder.field(reasonDescriptor)
    objectDescriptorBuilder.field(workerIdDescriptor)
    val objectDescriptor = objectDescriptorBuilder.build()
    serializer.serializeStruct(objectDescriptor) {
        // Null properties are skipped, not written as JSON null: reason = "spam" with workerId =
        // "W1" gives {"Reason":"spam","WorkerId":"W1"}, and both null give {}.
        input.reason?.let { field(reasonDescriptor, it) }
        input.workerId?.let { field(workerIdDescriptor, it) }
    }
    return serializer.toByteArray()
}
