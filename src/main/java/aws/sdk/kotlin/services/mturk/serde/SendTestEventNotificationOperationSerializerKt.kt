package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.SendTestEventNotificationRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.field
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeSendTestEventNotificationOperationBody(context: ExecutionContext, input: SendTestEventNotificationRequest): ByteArray {
    val serializer = JsonSerializer()
    val NOTIFICATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Notification"))
    val TESTEVENTTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("TestEventType"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NOTIFICATION_DESCRIPTOR)
        field(TESTEVENTTYPE_DESCRIPTOR)
    }
    // With both fields null this writes an empty JSON object.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null fields are left out of the JSON rather than written as null.
        input.notification?.let { field(NOTIFICATION_DESCRIPTOR, it, ::serializeNotificationSpecificationDocument) }
        // The enum is sent as its string value under the "TestEventType" key.
        input.testEventType?.let { field(TESTEVENTTYPE_DESCRIPTOR, it.value) }
    }
    return serializer.toByteArray()
}
