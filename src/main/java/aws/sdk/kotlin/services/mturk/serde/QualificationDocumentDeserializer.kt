/*
 * Reads a Qualification from a Deserializer by walking the struct one field at a time and copying
 * each recognised value into a Qualification.Builder. The loop matches each field against the
 * indices of the registered descriptors and skips unrecognised fields. Once the struct ends, the
 * builder is corrected and built.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.Qualification
import aws.sdk.kotlin.services.mturk.model.QualificationStatus
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

fun deserializeQualificationDocument(deserializer: Deserializer): Qualification {
    val builder = Qualification.Builder()

    val GRANTTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("GrantTime"))

    val INTEGERVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("IntegerValue"))

    val LOCALEVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("LocaleValue"))

    val QUALIFICATIONTYPEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QualificationTypeId"))

    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Status"))

    val WORKERID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("WorkerId"))

    // The order of these field calls sets the index each descriptor carries, and
    // findNextFieldIndex returns that index when a field name matches.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(GRANTTIME_DESCRIPTOR)
        field(INTEGERVALUE_DESCRIPTOR)
        field(LOCALEVALUE_DESCRIPTOR)
        field(QUALIFICATIONTYPEID_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
        field(WORKERID_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // If a field name appears twice, the later value overwrites the earlier one in the
        // builder.
        loop@ while(true) {
            when(findNextFieldIndex()) {
                // GrantTime is read as epoch seconds, so 1600000000 becomes the instant that many
                // seconds after the Unix epoch.
                GRANTTIME_DESCRIPTOR.index -> builder.grantTime = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                INTEGERVALUE_DESCRIPTOR.index -> builder.integerValue = deserializeInt()
                // The nested locale struct is decoded by deserializeLocaleDocument using this same
                // deserializer before the loop asks for the next field.
                LOCALEVALUE_DESCRIPTOR.index -> builder.localeValue = deserializeLocaleDocument(deserializer)
                QUALIFICATIONTYPEID_DESCRIPTOR.index -> builder.qualificationTypeId = deserializeString()
                STATUS_DESCRIPTOR.index -> builder.status = QualificationStatus.fromValue(deserializeString())
                WORKERID_DESCRIPTOR.index -> builder.workerId = deserializeString()
                // A null index means no fields remain. Unknown names fall to else, and their
                // values are skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    builder.correctErrors()
    return builder.build()
}
