/*
 * Writes a ParameterMapEntry as a struct with Key and Values, the reverse of
 * deserializeParameterMapEntryDocument. It takes any Serializer, so the caller picks the format
 * and collects the output.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.ParameterMapEntry
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeParameterMapEntryDocument(serializer: Serializer, input: ParameterMapEntry) {
    val KEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Key"))
    val VALUES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Values"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(KEY_DESCRIPTOR)
        field(VALUES_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.key?.let { field(KEY_DESCRIPTOR, it) }
        // A null values list omits the key, while an empty list writes an empty Values array;
        // elements are written as strings in order.
        input.values?.let { list ->
            listField(VALUES_DESCRIPTOR) {
                for (item0 in list) {
                    serializeString(item0)
                }
            }
        }
    }
}
