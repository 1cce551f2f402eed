/*
 * Writes a NotificationSpecification as a nested JSON object into a serializer the caller owns. It
 * therefore returns nothing and can sit inside a larger request body.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.NotificationSpecification
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeNotificationSpecificationDocument(serializer: Serializer, input: NotificationSpecification) {
    val DESTINATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Destination"))
    // EventTypes is declared as a list, so listField wraps its items in a JSON array.
    val EVENTTYPES_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("EventTypes"))
    val TRANSPORT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Transport"))
    val VERSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Version"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DESTINATION_DESCRIPTOR)
        field(EVENTTYPES_DESCRIPTOR)
        field(TRANSPORT_DESCRIPTOR)
        field(VERSION_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null members are left out. Enums are written as their wire strings.
        input.destination?.let { field(DESTINATION_DESCRIPTOR, it) }
        input.eventTypes?.let { list ->
            listField(EVENTTYPES_DESCRIPTOR) {
                for (item0 in list) {
                    // Each EventType is written as its value string; for example,
                    // EventType.HitReviewable goes out as "HITReviewable". A non-null but empty
                    // list still produces an empty array.
                    serializeString(item0.value)
                }
            }
        }
        input.transport?.let { field(TRANSPORT_DESCRIPTOR, it.value) }
        input.version?.let { field(VERSION_DESCRIPTOR, it) }
    }
}
