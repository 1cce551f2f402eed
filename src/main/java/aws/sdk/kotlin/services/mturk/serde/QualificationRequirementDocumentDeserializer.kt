/*
 * Reads a QualificationRequirement from JSON. The function registers one descriptor per wire key,
 * then loops over the object's keys. Each key is routed to a scalar read, an enum conversion or a
 * list loop. Locale elements are handed to deserializeLocaleDocument on the same deserializer.
 * After the loop, the builder goes through correctErrors and build.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.Comparator
import aws.sdk.kotlin.services.mturk.model.Locale
import aws.sdk.kotlin.services.mturk.model.QualificationRequirement
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Reads one QualificationRequirement object from the deserializer's current position. Unknown keys
 * are skipped.
 */
internal fun deserializeQualificationRequirementDocument(deserializer: Deserializer): QualificationRequirement {
    // The builder is created before parsing, and only keys present in the JSON set its fields;
    // absent keys leave those fields untouched.
    val builder = QualificationRequirement.Builder()
    val COMPARATOR_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Comparator"))
    val INTEGERVALUES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("IntegerValues"))
    val LOCALEVALUES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("LocaleValues"))
    val QUALIFICATIONTYPEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QualificationTypeId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COMPARATOR_DESCRIPTOR)
        field(INTEGERVALUES_DESCRIPTOR)
        field(LOCALEVALUES_DESCRIPTOR)
        field(QUALIFICATIONTYPEID_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The string is read first and then mapped by Comparator.fromValue, so the wire
                // text, not the Kotlin name, decides which constant results.
                COMPARATOR_DESCRIPTOR.index -> builder.comparator = Comparator.fromValue(deserializeString())
                // In both lists a JSON null element is consumed and dropped.
                INTEGERVALUES_DESCRIPTOR.index -> builder.integerValues = deserializer.deserializeList(INTEGERVALUES_DESCRIPTOR) {
                    val col0 = mutableListOf<Int>()
                    while (hasNextElement()) {
                        val el0 = if (nextHasValue()) {
                            deserializeInt()
                        } else {
                            deserializeNull()
                            null
                        }
                        // Only non-null elements are added, so [80, null, 90] becomes [80, 90]. An
                        // empty array gives an empty list, not null.
                        el0?.let { col0.add(it) }
                    }
                    col0
                }
                LOCALEVALUES_DESCRIPTOR.index -> builder.localeValues = deserializer.deserializeList(LOCALEVALUES_DESCRIPTOR) {
                    val col0 = mutableListOf<Locale>()
                    while (hasNextElement()) {
                        val el0 = if (nextHasValue()) {
                            // deserializeLocaleDocument reads the whole element object and leaves
                            // the deserializer at the next element.
                            deserializeLocaleDocument(deserializer)
                        } else {
                            deserializeNull()
                            null
                        }
                        el0?.let { col0.add(it) }
                    }
                    col0
                }
                QUALIFICATIONTYPEID_DESCRIPTOR.index -> builder.qualificationTypeId = deserializeString()
                // Null marks the end of the object and is the only way out of the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
