@file:JvmName("AssociateQualificationWithWorkerOperationSerializerKt")

package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.AssociateQualificationWithWorkerRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Builds the JSON body. Null properties are omitted rather than written as null, so a request with
 * every property null produces an object with no members.
 */
internal fun serializeAssociateQualificationWithWorkerOperationBody(context: ExecutionContext, input: AssociateQualificationWithWorkerRequest): ByteArray {
    val serializer = JsonSerializer()
    val IntegerValueDesc = SdkFieldDescriptor(SerialKind.Integer,  JsonSerialName("IntegerValue"))
    val QualificationTypeIdDesc = SdkFieldDescriptor(SerialKind.String,  JsonSerialName("QualificationTypeId"))
    val SendNotificationDesc = SdkFieldDescriptor(SerialKind.Boolean,  JsonSerialName("SendNotification"))
    val WorkerIdDesc = SdkFieldDescriptor(SerialKind.String,  JsonSerialName("WorkerId"))
    // These descriptors map properties to JSON keys, for example workerId becomes "WorkerId" and
    // integerValue becomes "IntegerValue".
    val objDesc = SdkObjectDescriptor.build() {
        field(IntegerValueDesc)
        field(QualificationTypeIdDesc)
        field(SendNotificationDesc)
        field(WorkerIdDesc)
    }
    serializer.serializeStruct(objDesc) {
        // For example, integerValue = 5 and workerId = "W1" with the rest null gives
        // {"IntegerValue":5,"WorkerId":"W1"}.
        input.integerValue?.let { field(IntegerValueDesc, it) }
        input.qualificationTypeId?.let { field(QualificationTypeIdDesc, it) }
        input.sendNotification?.let { field(SendNotificationDesc, it) }
        input.workerId?.let { field(WorkerIdDesc, it) }
    }
    return serializer.toByteArray()
}
