/*
 * Builds the HTTP request for AssociateQualificationWithWorker: a POST to path "/" whose body is a
 * JSON object holding the request's fields. The serializer class sets the method and URL first. It
 * then gets the body bytes from serializeAssociateQualificationWithWorkerOperationBody and adds
 * the JSON 1.1 content type when the body is not empty.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.AssociateQualificationWithWorkerRequest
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

class AssociateQualificationWithWorkerOperationSerializer : HttpSerializer.NonStreaming<AssociateQualificationWithWorkerRequest> {
    override fun serialize(context: ExecutionContext, input: AssociateQualificationWithWorkerRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.POST
        builder.url {
            path.encoded = "/"
        }
        val payload = serializeAssociateQualificationWithWorkerOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
                if (builder.body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type header that was already set unchanged.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

/**
 * Writes each non-null input property under its JSON member name. Null properties are left out of
 * the object entirely rather than written as JSON null.
 */
internal fun serializeAssociateQualificationWithWorkerOperationBody(context: ExecutionContext, input: AssociateQualificationWithWorkerRequest): ByteArray {
    val serializer = JsonSerializer()
    val IntegerValueDesc = SdkFieldDescriptor(SerialKind.Integer,  JsonSerialName("IntegerValue"))
    val QualificationTypeIdDesc = SdkFieldDescriptor(SerialKind.String,  JsonSerialName("QualificationTypeId"))
    val SendNotificationDesc = SdkFieldDescriptor(SerialKind.Boolean,  JsonSerialName("SendNotification"))
    val WorkerIdDesc = SdkFieldDescriptor(SerialKind.String,  JsonSerialName("WorkerId"))
    // The object descriptor must list every field descriptor used in serializeStruct below.
    val objDesc = SdkObjectDescriptor.build() {
        field(IntegerValueDesc)
        field(QualificationTypeIdDesc)
        field(SendNotificationDesc)
        field(WorkerIdDesc)
    }
    serializer.serializeStruct(objDesc) {
        // For example, an input with integerValue = 1, workerId = "W" and the other two properties
        // null gives {"IntegerValue":1,"WorkerId":"W"}.
        input.integerValue?.let { field(IntegerValueDesc, it) }
        input.qualificationTypeId?.let { field(QualificationTypeIdDesc, it) }
        input.sendNotification?.let { field(SendNotificationDesc, it) }
        input.workerId?.let { field(WorkerIdDesc, it) }
    }
    // The finished JSON text is returned as bytes, and the caller wraps them with
    // HttpBody.fromBytes.
    return serializer.toByteArray()
}
