/*
 * Reads one ParameterMapEntry object from a JSON deserializer into a builder. The Key and Values
 * descriptors are registered in an object descriptor so findNextFieldIndex can match incoming
 * names to them. deserializePolicyParameterDocument calls this for each element of its MapEntries
 * list.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.ParameterMapEntry
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeParameterMapEntryDocument(deserializer: Deserializer): ParameterMapEntry {
    val builder = ParameterMapEntry.Builder()
    val KEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Key"))
    val VALUES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Values"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(KEY_DESCRIPTOR)
        field(VALUES_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Fields are read in whatever order they arrive until findNextFieldIndex returns null at
        // the end of the object, and unrecognized keys are skipped instead of failing the parse.
        loop@while (true) {
            when (findNextFieldIndex()) {
                KEY_DESCRIPTOR.index -> builder.key = deserializeString()
                
                VALUES_DESCRIPTOR.index -> builder.values = deserializer.deserializeList(VALUES_DESCRIPTOR) {
                    val col0 = mutableListOf<String>()
                    while (hasNextElement()) {
                        // A null element is consumed and dropped, so ["a", null, "b"] becomes the
                        // list a, b.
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
