/*
 * Turns one JSON object into a QualificationType by reading it key by key into a builder. Thirteen
 * field descriptors pair each JSON key with its wire kind and are registered in one object
 * descriptor, which deserializeStruct uses to walk the object. Each key found is matched by
 * descriptor index, and its value is read with the matching typed call. Keys missing from the JSON
 * leave their builder field unset, and after the loop correctErrors runs before build produces the
 * result.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.QualificationType
import aws.sdk.kotlin.services.mturk.model.QualificationTypeStatus
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal fun deserializeQualificationTypeDocument(deserializer: Deserializer): QualificationType {
        // The builder collects values as they are read, so if a key occurs twice the later value
        // overwrites the earlier one.
        val builder = QualificationType.Builder()
        
        // These descriptors are built anew on each call, and each JSON name must match the wire
        // key, or the value falls through to skipValue.
        val ANSWERKEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("AnswerKey"))
        val AUTOGRANTED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("AutoGranted"))
        val AUTOGRANTEDVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("AutoGrantedValue"))
        val CREATIONTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreationTime"))
        val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
        val ISREQUESTABLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("IsRequestable"))
        val KEYWORDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Keywords"))
        val NAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Name"))
        val QUALIFICATIONTYPEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QualificationTypeId"))
        val QUALIFICATIONTYPESTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("QualificationTypeStatus"))
        val RETRYDELAYINSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("RetryDelayInSeconds"))
        val TEST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Test"))
        val TESTDURATIONINSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("TestDurationInSeconds"))

        // findNextFieldIndex can only return descriptors registered here, so a new field needs a
        // descriptor, an entry here and a branch in the when below.
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(ANSWERKEY_DESCRIPTOR)
            field(AUTOGRANTED_DESCRIPTOR)
            field(AUTOGRANTEDVALUE_DESCRIPTOR)
            field(CREATIONTIME_DESCRIPTOR)
            field(DESCRIPTION_DESCRIPTOR)
            field(ISREQUESTABLE_DESCRIPTOR)
            field(KEYWORDS_DESCRIPTOR)
            field(NAME_DESCRIPTOR)
            field(QUALIFICATIONTYPEID_DESCRIPTOR)
            field(QUALIFICATIONTYPESTATUS_DESCRIPTOR)
            field(RETRYDELAYINSECONDS_DESCRIPTOR)
            field(TEST_DESCRIPTOR)
            field(TESTDURATIONINSECONDS_DESCRIPTOR)
        }

        deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
            loop@while (true) {
                // The else branch covers any key not described here; skipValue consumes its value
                // so that reading can go on with the next key.
                when (findNextFieldIndex()) {
                    ANSWERKEY_DESCRIPTOR.index -> builder.answerKey = deserializeString()
                    AUTOGRANTED_DESCRIPTOR.index -> builder.autoGranted = deserializeBoolean()
                    AUTOGRANTEDVALUE_DESCRIPTOR.index -> builder.autoGrantedValue = deserializeInt()
                    // CreationTime is a numeric epoch-seconds value, so a JSON 60 becomes an
                    // instant one minute after the Unix epoch.
                    CREATIONTIME_DESCRIPTOR.index -> builder.creationTime = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                    DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                    // The JSON key IsRequestable fills the builder property named requestable.
                    ISREQUESTABLE_DESCRIPTOR.index -> builder.requestable = deserializeBoolean()
                    KEYWORDS_DESCRIPTOR.index -> builder.keywords = deserializeString()
                    NAME_DESCRIPTOR.index -> builder.name = deserializeString()
                    QUALIFICATIONTYPEID_DESCRIPTOR.index -> builder.qualificationTypeId = deserializeString()
                    // The status travels as a plain JSON string and is turned into the enum by
                    // QualificationTypeStatus.fromValue.
                    QUALIFICATIONTYPESTATUS_DESCRIPTOR.index -> builder.qualificationTypeStatus = QualificationTypeStatus.fromValue(deserializeString())
                    RETRYDELAYINSECONDS_DESCRIPTOR.index -> builder.retryDelayInSeconds = deserializeLong()
                    TEST_DESCRIPTOR.index -> builder.test = deserializeString()
                    TESTDURATIONINSECONDS_DESCRIPTOR.index -> builder.testDurationInSeconds = deserializeLong()
                    // A null index means the object has no more keys, and this break is the only
                    // way out of the while(true) loop.
                    null -> break@loop
                    else -> skipValue()
                }
            }
        }
        // correctErrors runs only after the whole object has been consumed, so it sees every field
        // that was present.
        builder.correctErrors()
        return builder.build()
    }
