package aws.sdk.kotlin.services.mturk.transform

import aws.sdk.kotlin.services.mturk.model.UpdateHitTypeOfHitRequest
import aws.smithy.kotlin.runtime.InternalApi
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

@OptIn(InternalApi::class)
internal fun serializeUpdateHITTypeOfHITOperationBody(context: ExecutionContext, input: UpdateHitTypeOfHitRequest): ByteArray {
    val serializer = JsonSerializer()
    run {
        // The wire names keep the capitalised "HIT" spelling, unlike the Kotlin property names.
        val HITID_DESCRIPTOR : SdkFieldDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("HITId"))
        val HITTYPEID_DESCRIPTOR : SdkFieldDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("HITTypeId"))
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(HITID_DESCRIPTOR)
            field(HITTYPEID_DESCRIPTOR)
        }
        serializer.serializeStruct(OBJ_DESCRIPTOR) {
            input.hitId?.let { field(HITID_DESCRIPTOR, it) }
            input.hitTypeId?.let { field(HITTYPEID_DESCRIPTOR, it) }
        }
    }
    return serializer.toByteArray()
}
