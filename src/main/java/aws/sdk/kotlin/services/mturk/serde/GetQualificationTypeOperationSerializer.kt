package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.GetQualificationTypeRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Writes the GetQualificationType request as a JSON object whose only possible key is
 * "QualificationTypeId".
 */
internal fun serializeGetQualificationTypeOperationBody(context: ExecutionContext, input: GetQualificationTypeRequest): ByteArray {
    val serializer = JsonSerializer()
    val QUALIFICATION_TYPE_ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QualificationTypeId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(QUALIFICATION_TYPE_ID_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null qualificationTypeId leaves the key out entirely rather than writing it as JSON
        // null.
        input.qualificationTypeId?.let { field(QUALIFICATION_TYPE_ID_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
