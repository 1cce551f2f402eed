package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.RejectQualificationRequestRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer

internal fun serializeRejectQualificationRequestOperationBody(context: ExecutionContext, input: RejectQualificationRequestRequest): ByteArray {
    val serializer = JsonSerializer()
    run {
        // The JSON key names must match the wire names exactly. The descriptors are rebuilt on
        // every call.
        val QUALIFICATIONREQUESTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QualificationRequestId"))
        val REASON_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Reason"))
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(QUALIFICATIONREQUESTID_DESCRIPTOR)
            field(REASON_DESCRIPTOR)
        }
        serializer.beginStruct(OBJ_DESCRIPTOR).apply {
            // Null members are left out rather than written as JSON null, so with both unset the
            // body is "{}".
            input.qualificationRequestId?.let{field(QUALIFICATIONREQUESTID_DESCRIPTOR, it)}
            input.reason?.let{field(REASON_DESCRIPTOR, it)}
        }.endStruct()
    }
    return serializer.toByteArray()
}
