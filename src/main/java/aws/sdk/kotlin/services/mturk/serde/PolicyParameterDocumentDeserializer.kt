/*
 * Reads a PolicyParameter from JSON, with Key as a string, Values as a string list and MapEntries
 * as a list of nested objects. It follows the same field-matching loop as the ParameterMapEntry
 * reader. Each MapEntries element is handed to deserializeParameterMapEntryDocument on the same
 * deserializer, which reads that object before the loop moves on to the next element. The builder
 * is corrected and built only after the whole object has been consumed.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.ParameterMapEntry
import aws.sdk.kotlin.services.mturk.model.PolicyParameter
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializePolicyParameterDocument(deserializer: Deserializer): PolicyParameter {
    val builder = PolicyParameter.Builder()
    val KEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Key"))
    val MAPENTRIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("MapEntries"))
    val VALUES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Values"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(KEY_DESCRIPTOR)
        field(MAPENTRIES_DESCRIPTOR)
        field(VALUES_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop ends when findNextFieldIndex returns null; unknown keys go to skipValue so
        // their contents are stepped over whole.
        loop@while (true) {
            when (findNextFieldIndex()) {
                KEY_DESCRIPTOR.index -> builder.key = deserializeString()
                
                MAPENTRIES_DESCRIPTOR.index -> builder.mapEntries = deserializer.deserializeList(MAPENTRIES_DESCRIPTOR) {
                    val col0 = mutableListOf<ParameterMapEntry>()
                    while (hasNextElement()) {
                        val el0 = if (nextHasValue()) {
                            // The nested reader receives the outer deserializer, so it continues
                            // from the current position in the same stream and must consume the
                            // whole element object.
                            deserializeParameterMapEntryDocument(deserializer)
                        } else {
                            deserializeNull()
                            null
                        }
                        // Null list entries are consumed but not kept, so [{...}, null] yields a
                        // single ParameterMapEntry.
                        el0?.let { col0.add(it) }
                    }
                    col0
                }
                
                // A repeated key in the input replaces the earlier list rather than appending to
                // it, since each match assigns a new list to the builder.
                VALUES_DESCRIPTOR.index -> builder.values = deserializer.deserializeList(VALUES_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) {
                        val el0 = if (nextHasValue()) {
                            deserializeString()
                        } else {
                            deserializeNull()
                            null
                        }
                        el0?.let { col0.add(it) }
                    }
                    col0
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    
    builder.correctErrors()
    return builder.build()
}
