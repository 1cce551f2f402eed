package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.RejectAssignmentRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Builds the JSON request body and returns it as bytes.
 */
internal fun serializeRejectAssignmentOperationBody(context: ExecutionContext, input: RejectAssignmentRequest): ByteArray {
    val serializer = JsonSerializer()

    val ASSIGNMENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("AssignmentId"))
    val REQUESTERFEEDBACK_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("RequesterFeedback"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ASSIGNMENTID_DESCRIPTOR)
        field(REQUESTERFEEDBACK_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null members are left out of the object rather than written as null. With only
        // assignmentId set, the output holds just "AssignmentId".
        input.assignmentId?.let { field(ASSIGNMENTID_DESCRIPTOR, it) }
        input.requesterFeedback?.let { field(REQUESTERFEEDBACK_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
