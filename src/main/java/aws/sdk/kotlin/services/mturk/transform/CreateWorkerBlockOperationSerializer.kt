/*
 * Builds the JSON request body for CreateWorkerBlock. Two string fields are described with their
 * wire names and grouped into an object descriptor. The input is then written as one JSON object,
 * and its bytes are returned.
 */
package aws.sdk.kotlin.services.mturk.transform

import aws.sdk.kotlin.services.mturk.model.CreateWorkerBlockRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeCreateWorkerBlockOperationBody(context: ExecutionContext, input: CreateWorkerBlockRequest): ByteArray {
    val serializer = JsonSerializer()

    // The JsonSerialName values are the exact JSON keys sent, with case kept.
    val REASON_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Reason"))

    val WORKERID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("WorkerId"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(REASON_DESCRIPTOR)
        field(WORKERID_DESCRIPTOR)
    }

    // Null properties are skipped, so a request with neither value set produces an object with no
    // fields.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.reason?.let { field(REASON_DESCRIPTOR, it)  }
        input.workerId?.let { field(WORKERID_DESCRIPTOR, it)  }
    }
    return serializer.toByteArray()
}
