/*
 * Reads one JSON object describing an assignment from the given Deserializer and returns it as an
 * Assignment made through its Builder. Twelve field descriptors, each pairing a serial kind with a
 * JSON member name, are registered in one object descriptor. deserializeStruct then walks the
 * object, and each field index it reports is routed to a typed read that sets the matching builder
 * property. Timestamps are read as epoch seconds, and the status is read as a string and converted
 * with AssignmentStatus.fromValue. Members with no descriptor are skipped, and the builder goes
 * through correctErrors before build.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.Assignment
import aws.sdk.kotlin.services.mturk.model.AssignmentStatus
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

fun deserializeAssignmentDocument(deserializer: Deserializer): Assignment {
    val builder = Assignment.Builder()
    val AcceptTimeDesc = SdkFieldDescriptor(SerialKind.Timestamp,  JsonSerialName("AcceptTime"))
    val AnswerDesc = SdkFieldDescriptor(SerialKind.String,  JsonSerialName("Answer"))
    val ApprovalTimeDesc = SdkFieldDescriptor(SerialKind.Timestamp,  JsonSerialName("ApprovalTime"))
    val AssignmentIdDesc = SdkFieldDescriptor(SerialKind.String,  JsonSerialName("AssignmentId"))
    val AssignmentStatusDesc = SdkFieldDescriptor(SerialKind.Enum,  JsonSerialName("AssignmentStatus"))
    val AutoApprovalTimeDesc = SdkFieldDescriptor(SerialKind.Timestamp,  JsonSerialName("AutoApprovalTime"))
    val DeadlineDesc = SdkFieldDescriptor(SerialKind.Timestamp,  JsonSerialName("Deadline"))
    val HITIdDesc = SdkFieldDescriptor(SerialKind.String,  JsonSerialName("HITId"))
    val RejectionTimeDesc = SdkFieldDescriptor(SerialKind.Timestamp,  JsonSerialName("RejectionTime"))
    val RequesterFeedbackDesc = SdkFieldDescriptor(SerialKind.String,  JsonSerialName("RequesterFeedback"))
    val SubmitTimeDesc = SdkFieldDescriptor(SerialKind.Timestamp,  JsonSerialName("SubmitTime"))
    val WorkerIdDesc = SdkFieldDescriptor(SerialKind.String,  JsonSerialName("WorkerId"))
    // findNextFieldIndex can only match JSON members whose descriptors are registered here, so a
    // descriptor left out of this block would never be filled.
    val objDesc = SdkObjectDescriptor.build() {
        field(AcceptTimeDesc)
        field(AnswerDesc)
        field(ApprovalTimeDesc)
        field(AssignmentIdDesc)
        field(AssignmentStatusDesc)
        field(AutoApprovalTimeDesc)
        field(DeadlineDesc)
        field(HITIdDesc)
        field(RejectionTimeDesc)
        field(RequesterFeedbackDesc)
        field(SubmitTimeDesc)
        field(WorkerIdDesc)
    }
    deserializer.deserializeStruct(objDesc) {
        // The labelled loop reads members one after another until findNextFieldIndex reports that
        // the object has no more members.
        loop@while (true) {
            when(findNextFieldIndex()) {
                // With EPOCH_SECONDS, a JSON number such as 1700000000 is read as that many
                // seconds after the Unix epoch.
                AcceptTimeDesc.index -> builder.acceptTime = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                AnswerDesc.index -> builder.answer = deserializeString()
                ApprovalTimeDesc.index -> builder.approvalTime = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                AssignmentIdDesc.index -> builder.assignmentId = deserializeString()
                // The enum arrives on the wire as a plain string and is only turned into an
                // AssignmentStatus here.
                AssignmentStatusDesc.index -> builder.assignmentStatus = deserializeString().let { AssignmentStatus.fromValue(it) }
                AutoApprovalTimeDesc.index -> builder.autoApprovalTime = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                DeadlineDesc.index -> builder.deadline = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                HITIdDesc.index -> builder.hitId = deserializeString()
                RejectionTimeDesc.index -> builder.rejectionTime = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                RequesterFeedbackDesc.index -> builder.requesterFeedback = deserializeString()
                SubmitTimeDesc.index -> builder.submitTime = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                WorkerIdDesc.index -> builder.workerId = deserializeString()
                // A null index ends the object; a member matching no descriptor falls into else,
                // and its value is skipped so that parsing continues.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // Properties whose members were absent from the JSON keep the builder's defaults.
    builder.correctErrors()
    return builder.build()
}
