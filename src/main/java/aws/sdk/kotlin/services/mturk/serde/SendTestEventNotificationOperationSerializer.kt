/*
 * Turns a SendTestEventNotificationRequest into a POST to the root path with a JSON 1.1 body.
 * serialize builds the request shell and hands the body to
 * serializeSendTestEventNotificationOperationBody, which writes the request's set members as one
 * JSON object. The Content-Type header is added only after the body exists, and only if none is
 * already present.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.SendTestEventNotificationRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

public class SendTestEventNotificationOperationSerializer : HttpSerializer.NonStreaming<SendTestEventNotificationRequest> {
    override fun serialize(context: ExecutionContext, input: SendTestEventNotificationRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The path is fixed at "/" for this operation, and no input field is placed in the
            // URL.
            path.encoded = "/"
        }

        // The body is at least "{}", even when neither field is set.
        builder.body = HttpBody.fromBytes(serializeSendTestEventNotificationOperationBody(context, input))

        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type already on the builder untouched, so this only
            // supplies a default.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeSendTestEventNotificationOperationBody(context: ExecutionContext, input: SendTestEventNotificationRequest): ByteArray {
    val serializer = JsonSerializer()
    // Descriptors are rebuilt on every call, and their JSON names set the member keys written to
    // the body.
    val NOTIFICATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Notification"))
    val TESTEVENTTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("TestEventType"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NOTIFICATION_DESCRIPTOR)
        field(TESTEVENTTYPE_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null member is skipped entirely rather than written as JSON null; a set notification
        // is written as a nested object by serializeNotificationSpecificationDocument.
        input.notification?.let { field(NOTIFICATION_DESCRIPTOR, it, ::serializeNotificationSpecificationDocument) }
        // The enum is written as its value string, not the Kotlin constant name.
        input.testEventType?.let { field(TESTEVENTTYPE_DESCRIPTOR, it.value) }
    }
    return serializer.toByteArray()
}
