/*
 * Builds a QualificationRequest from a Deserializer by matching each incoming field name to a
 * descriptor index and storing its value in a QualificationRequest.Builder. Every field except
 * SubmitTime is read as a string. The loop stops when findNextFieldIndex reports no further field,
 * and then the builder is corrected and built.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.QualificationRequest
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

fun deserializeQualificationRequestDocument(deserializer: Deserializer): QualificationRequest {
    val builder = QualificationRequest.Builder()

    val ANSWER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Answer"))

    val QUALIFICATIONREQUESTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QualificationRequestId"))

    val QUALIFICATIONTYPEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QualificationTypeId"))

    val SUBMITTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("SubmitTime"))

    val TEST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Test"))

    val WORKERID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("WorkerId"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ANSWER_DESCRIPTOR)
        field(QUALIFICATIONREQUESTID_DESCRIPTOR)
        field(QUALIFICATIONTYPEID_DESCRIPTOR)
        field(SUBMITTIME_DESCRIPTOR)
        field(TEST_DESCRIPTOR)
        field(WORKERID_DESCRIPTOR)
    }

    // Fields can arrive in any order. The when branch, keyed by descriptor index, sends each one
    // to its builder property, and a repeated field keeps its last value.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@ while(true) {
            when(findNextFieldIndex()) {
                ANSWER_DESCRIPTOR.index -> builder.answer = deserializeString()
                QUALIFICATIONREQUESTID_DESCRIPTOR.index -> builder.qualificationRequestId = deserializeString()
                QUALIFICATIONTYPEID_DESCRIPTOR.index -> builder.qualificationTypeId = deserializeString()
                // SubmitTime uses epoch seconds, so 1600000000.5 becomes an instant half a second
                // past that whole count of seconds.
                SUBMITTIME_DESCRIPTOR.index -> builder.submitTime = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                TEST_DESCRIPTOR.index -> builder.test = deserializeString()
                WORKERID_DESCRIPTOR.index -> builder.workerId = deserializeString()
                // Unknown names are skipped rather than rejected, so extra fields in the input do
                // not stop parsing.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}
