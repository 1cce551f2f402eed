/*
 * Writes a Locale as a structure with Country and Subdivision keys. These keys match the ones the
 * Locale deserializer reads.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.Locale
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeLocaleDocument(serializer: Serializer, input: Locale) {
    val COUNTRY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Country"))
    val SUBDIVISION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Subdivision"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COUNTRY_DESCRIPTOR)
        field(SUBDIVISION_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Country is written without a null check. Subdivision, on the next line, is left out of
        // the output when it is null.
        field(COUNTRY_DESCRIPTOR, input.country)
        input.subdivision?.let { field(SUBDIVISION_DESCRIPTOR, it) }
    }
}
