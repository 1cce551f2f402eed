/*
 * Reads one JSON object into a BonusPayment. Field descriptors map each JSON key to an index, and
 * the loop dispatches on the index of each key it finds. Keys missing from the object leave their
 * builder fields null. The caller passes a deserializer that is already positioned at the object,
 * so the same reader can go on to the next list element afterward.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.BonusPayment
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

/**
 * Reads one BonusPayment object from the deserializer's current position. Unknown keys are skipped.
 */
internal fun deserializeBonusPaymentDocument(deserializer: Deserializer): BonusPayment {
    val builder = BonusPayment.Builder()
    val ASSIGNMENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("AssignmentId"))
    val BONUSAMOUNT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("BonusAmount"))
    val GRANTTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("GrantTime"))
    val REASON_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Reason"))
    val WORKERID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("WorkerId"))
    // Only keys registered here get a matching index. Any other key reaches the else branch and is
    // skipped.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ASSIGNMENTID_DESCRIPTOR)
        field(BONUSAMOUNT_DESCRIPTOR)
        field(GRANTTIME_DESCRIPTOR)
        field(REASON_DESCRIPTOR)
        field(WORKERID_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Each branch assigns a builder field, so if a key appears twice, the later value
                // replaces the earlier one.
                ASSIGNMENTID_DESCRIPTOR.index -> builder.assignmentId = deserializeString()
                // The amount is a decimal string such as "1.50", kept as text.
                BONUSAMOUNT_DESCRIPTOR.index -> builder.bonusAmount = deserializeString()
                // GrantTime is numeric seconds since the epoch.
                GRANTTIME_DESCRIPTOR.index -> builder.grantTime = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                REASON_DESCRIPTOR.index -> builder.reason = deserializeString()
                WORKERID_DESCRIPTOR.index -> builder.workerId = deserializeString()
                // A null index marks the end of the object and is the only way out of the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
