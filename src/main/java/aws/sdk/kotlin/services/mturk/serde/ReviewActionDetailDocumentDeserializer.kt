/*
 * Reads one ReviewActionDetail object from a Deserializer that the caller has already created and
 * positioned. The caller can therefore invoke this for each element of an enclosing structure.
 * Eight known JSON keys map to builder fields; a timestamp and an enum-like status get special
 * conversion. Any other key is skipped. The builder's correctErrors runs before build.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.ReviewActionDetail
import aws.sdk.kotlin.services.mturk.model.ReviewActionStatus
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

internal fun deserializeReviewActionDetailDocument(deserializer: Deserializer): ReviewActionDetail {
    val builder = ReviewActionDetail.Builder()
    val ACTIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ActionId"))
    val ACTIONNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ActionName"))
    val COMPLETETIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CompleteTime"))
    val ERRORCODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ErrorCode"))
    val RESULT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Result"))
    // Status is declared as an enum kind but is read below as a plain string and then converted.
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Status"))
    val TARGETID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TargetId"))
    val TARGETTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TargetType"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ACTIONID_DESCRIPTOR)
        field(ACTIONNAME_DESCRIPTOR)
        field(COMPLETETIME_DESCRIPTOR)
        field(ERRORCODE_DESCRIPTOR)
        field(RESULT_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
        field(TARGETID_DESCRIPTOR)
        field(TARGETTYPE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop runs until findNextFieldIndex returns null, meaning the object has ended.
        // Fields absent from the JSON stay unset on the builder.
        loop@while (true) {
            when (findNextFieldIndex()) {
                ACTIONID_DESCRIPTOR.index -> builder.actionId = deserializeString()
                ACTIONNAME_DESCRIPTOR.index -> builder.actionName = deserializeString()
                // CompleteTime is expected as a number of seconds since the Unix epoch, so a value
                // of 60 becomes one minute past the epoch.
                COMPLETETIME_DESCRIPTOR.index -> builder.completeTime = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                ERRORCODE_DESCRIPTOR.index -> builder.errorCode = deserializeString()
                RESULT_DESCRIPTOR.index -> builder.result = deserializeString()
                // The raw string goes through ReviewActionStatus.fromValue, so how an unlisted
                // status is handled depends on that function.
                STATUS_DESCRIPTOR.index -> builder.status = deserializeString().let{ ReviewActionStatus.fromValue(it) }
                TARGETID_DESCRIPTOR.index -> builder.targetId = deserializeString()
                TARGETTYPE_DESCRIPTOR.index -> builder.targetType = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // correctErrors runs after every present field is read and before build, so it sees the final
    // builder state.
    builder.correctErrors()
    return builder.build()
}
