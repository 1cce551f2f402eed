/*
 * Writes a PolicyParameter as a struct through the given Serializer, emitting Key, then Values,
 * then MapEntries, and leaving out any field that is null. The field descriptors are rebuilt on
 * each call and grouped into one object descriptor that frames the struct, and each map entry is
 * passed to serializeParameterMapEntryDocument.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.PolicyParameter
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializePolicyParameterDocument(serializer: Serializer, input: PolicyParameter) {
    val KEY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Key"))

    val MAPENTRIES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("MapEntries"))

    val VALUES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Values"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(KEY_DESCRIPTOR)
        field(MAPENTRIES_DESCRIPTOR)
        field(VALUES_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.key?.let {
            field(KEY_DESCRIPTOR, it)
        }

        // A null list is left out entirely, but an empty list still produces an empty Values list.
        if (input.values != null) {
            listField(VALUES_DESCRIPTOR) {
                for (el0 in input.values) {
                    serializeString(el0)
                }
            }
        }

        if (input.mapEntries != null) {
            listField(MAPENTRIES_DESCRIPTOR) {
                for (el0 in input.mapEntries) {
                    // Each entry is wrapped with serializeParameterMapEntryDocument, so that
                    // function writes the entry in place inside the list.
                    serializeSdkSerializable(el0.asSdkSerializable(::serializeParameterMapEntryDocument))
                }
            }
        }
    }
}
