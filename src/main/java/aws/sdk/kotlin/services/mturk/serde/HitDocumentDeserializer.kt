/*
 * Reads a Hit from a JSON object field by field, using the smithy deserializer. Each field
 * descriptor pairs a JSON key with a serial kind, and OBJ_DESCRIPTOR registers them all.
 * findNextFieldIndex can then turn each key it reads into a descriptor index, and the when branch
 * sends that key's value to the matching builder property. Nested qualification requirements are
 * read by deserializeQualificationRequirementDocument on the same deserializer. After the object
 * is exhausted, the builder has correctErrors applied and is then built.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.Hit
import aws.sdk.kotlin.services.mturk.model.HitReviewStatus
import aws.sdk.kotlin.services.mturk.model.HitStatus
import aws.sdk.kotlin.services.mturk.model.QualificationRequirement
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.TimestampFormat

/**
 * Fields absent from the document stay unset on the builder. If a key appears twice, each
 * occurrence is read and assigned in turn, so the later value replaces the earlier one.
 */
fun deserializeHitDocument(deserializer: Deserializer): Hit {
    val builder = Hit.Builder()
    // A descriptor is matched in the when below only through its index, so any new field needs a
    // descriptor, a field() entry in OBJ_DESCRIPTOR and a branch in the when.
    val ASSIGNMENTDURATIONINSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long,  JsonSerialName("AssignmentDurationInSeconds"))
    val AUTOAPPROVALDELAYINSECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long,  JsonSerialName("AutoApprovalDelayInSeconds"))
    val CREATIONTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp,  JsonSerialName("CreationTime"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String,  JsonSerialName("Description"))
    val EXPIRATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp,  JsonSerialName("Expiration"))
    val HITGROUPID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String,  JsonSerialName("HITGroupId"))
    val HITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String,  JsonSerialName("HITId"))
    val HITLAYOUTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String,  JsonSerialName("HITLayoutId"))
    val HITREVIEWSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum,  JsonSerialName("HITReviewStatus"))
    val HITSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum,  JsonSerialName("HITStatus"))
    val HITTYPEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String,  JsonSerialName("HITTypeId"))
    val KEYWORDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String,  JsonSerialName("Keywords"))
    val MAXASSIGNMENTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer,  JsonSerialName("MaxAssignments"))
    val NUMBEROFASSIGNMENTSAVAILABLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer,  JsonSerialName("NumberOfAssignmentsAvailable"))
    val NUMBEROFASSIGNMENTSCOMPLETED_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer,  JsonSerialName("NumberOfAssignmentsCompleted"))
    val NUMBEROFASSIGNMENTSPENDING_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer,  JsonSerialName("NumberOfAssignmentsPending"))
    val QUALIFICATIONREQUIREMENTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List,  JsonSerialName("QualificationRequirements"))
    val QUESTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String,  JsonSerialName("Question"))
    val REQUESTERANNOTATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String,  JsonSerialName("RequesterAnnotation"))
    val REWARD_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String,  JsonSerialName("Reward"))
    val TITLE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String,  JsonSerialName("Title"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ASSIGNMENTDURATIONINSECONDS_DESCRIPTOR)
        field(AUTOAPPROVALDELAYINSECONDS_DESCRIPTOR)
        field(CREATIONTIME_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(EXPIRATION_DESCRIPTOR)
        field(HITGROUPID_DESCRIPTOR)
        field(HITID_DESCRIPTOR)
        field(HITLAYOUTID_DESCRIPTOR)
        field(HITREVIEWSTATUS_DESCRIPTOR)
        field(HITSTATUS_DESCRIPTOR)
        field(HITTYPEID_DESCRIPTOR)
        field(KEYWORDS_DESCRIPTOR)
        field(MAXASSIGNMENTS_DESCRIPTOR)
        field(NUMBEROFASSIGNMENTSAVAILABLE_DESCRIPTOR)
        field(NUMBEROFASSIGNMENTSCOMPLETED_DESCRIPTOR)
        field(NUMBEROFASSIGNMENTSPENDING_DESCRIPTOR)
        field(QUALIFICATIONREQUIREMENTS_DESCRIPTOR)
        field(QUESTION_DESCRIPTOR)
        field(REQUESTERANNOTATION_DESCRIPTOR)
        field(REWARD_DESCRIPTOR)
        field(TITLE_DESCRIPTOR)
    }

    // Reads keys in whatever order the document gives them; the order of the branches does not
    // matter, because each branch is chosen by index.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when (findNextFieldIndex()) {
                // The two durations are read as Long, while the assignment counts further down are
                // read as Int.
                ASSIGNMENTDURATIONINSECONDS_DESCRIPTOR.index -> builder.assignmentDurationInSeconds = deserializeLong()
                AUTOAPPROVALDELAYINSECONDS_DESCRIPTOR.index -> builder.autoApprovalDelayInSeconds = deserializeLong()
                // CreationTime and Expiration are both read as epoch seconds, so a value of 0
                // would decode to the Unix epoch instant.
                CREATIONTIME_DESCRIPTOR.index -> builder.creationTime = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                EXPIRATION_DESCRIPTOR.index -> builder.expiration = deserializeInstant(TimestampFormat.EPOCH_SECONDS)
                HITGROUPID_DESCRIPTOR.index -> builder.hitGroupId = deserializeString()
                HITID_DESCRIPTOR.index -> builder.hitId = deserializeString()
                HITLAYOUTID_DESCRIPTOR.index -> builder.hitLayoutId = deserializeString()
                // Enum fields arrive as strings and are turned into HitReviewStatus or HitStatus
                // values through fromValue.
                HITREVIEWSTATUS_DESCRIPTOR.index ->  deserializeString().let {
                    builder.hitReviewStatus = HitReviewStatus.fromValue(it)
                }
                HITSTATUS_DESCRIPTOR.index ->  deserializeString().let {
                    builder.hitStatus = HitStatus.fromValue(it)
                }
                HITTYPEID_DESCRIPTOR.index -> builder.hitTypeId = deserializeString()
                KEYWORDS_DESCRIPTOR.index -> builder.keywords = deserializeString()
                MAXASSIGNMENTS_DESCRIPTOR.index -> builder.maxAssignments = deserializeInt()
                NUMBEROFASSIGNMENTSAVAILABLE_DESCRIPTOR.index -> builder.numberOfAssignmentsAvailable = deserializeInt()
                NUMBEROFASSIGNMENTSCOMPLETED_DESCRIPTOR.index -> builder.numberOfAssignmentsCompleted = deserializeInt()
                NUMBEROFASSIGNMENTSPENDING_DESCRIPTOR.index -> builder.numberOfAssignmentsPending = deserializeInt()
                // Reads the list through the outer deserializer, building a fresh list for this
                // key. Each element is handed whole to
                // deserializeQualificationRequirementDocument. A JSON null element is consumed
                // with deserializeNull so that the reader moves past it, and is then dropped. For
                // example, [a, null, b] yields a list of two requirements.
                QUALIFICATIONREQUIREMENTS_DESCRIPTOR.index -> builder.qualificationRequirements =
                    deserializer.deserializeList(QUALIFICATIONREQUIREMENTS_DESCRIPTOR) {
                        val col0 = mutableListOf<QualificationRequirement>()
                        while (hasNextElement()) {
                            val el0 = if (nextHasValue()) {
                                deserializeQualificationRequirementDocument(deserializer)
                            } else {
                                deserializeNull()
                                null
                            }
                            el0?.let { col0.add(it) }
                        }
                        col0
                    }
                QUESTION_DESCRIPTOR.index -> builder.question = deserializeString()
                REQUESTERANNOTATION_DESCRIPTOR.index -> builder.requesterAnnotation = deserializeString()
                REWARD_DESCRIPTOR.index -> builder.reward = deserializeString()
                TITLE_DESCRIPTOR.index -> builder.title = deserializeString()
                // A null index means the object has no more fields, and the label makes break
                // leave the while loop rather than only the when. Any key with no descriptor falls
                // to the else branch, where skipValue consumes its value so that the next
                // findNextFieldIndex starts at the following key.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Runs only after every field in the document has been read, so it sees the fully populated
    // builder just before build.
    builder.correctErrors()
    return builder.build()
}
