/*
 * Reads a Locale from a structured document. It walks the object's fields one at a time and stores
 * Country and Subdivision in a Locale.Builder. Any other key is skipped, and the builder is
 * finished only after the whole object has been read.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.Locale
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeLocaleDocument(deserializer: Deserializer): Locale {
    val builder = Locale.Builder()
    val COUNTRY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Country"))
    val SUBDIVISION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Subdivision"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COUNTRY_DESCRIPTOR)
        field(SUBDIVISION_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // A null index means the object has no more fields, which ends the loop. An
            // unrecognised key is skipped so that the following fields can still be read.
            when (findNextFieldIndex()) {
                COUNTRY_DESCRIPTOR.index -> builder.country = deserializeString()
                SUBDIVISION_DESCRIPTOR.index -> builder.subdivision = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // This runs after every field has been read, so it sees the builder's final state, including
    // fields that never appeared in the input.
    builder.correctErrors()
    return builder.build()
}
