/*
 * Converts the HTTP side of the create-with-HIT-type call into either a thrown MTurkException or a
 * filled response builder. On the error path, the body is buffered once and the response is
 * rebuilt around those bytes. The error code is then read, and the matching typed deserializer is
 * chosen. On the success path, the code walks the JSON object's fields, stores "HIT" on the
 * builder and skips the rest.
 */
package aws.sdk.kotlin.services.mturk.transform

import aws.sdk.kotlin.services.mturk.model.CreateHitWithHitTypeResponse
import aws.sdk.kotlin.services.mturk.model.MTurkException
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal suspend fun throwCreateHitWithHitTypeError(context: ExecutionContext, call: HttpCall): Nothing {
    // The whole body is read once here; wrappedResponse and wrappedCall carry these bytes so the
    // typed deserializers and the metadata step all see the same payload.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (err: Exception) {
        // If the error envelope itself cannot be parsed, the cause is wrapped and metadata is
        // attached with no error details.
        throw MTurkException("Failed to parse response as 'awsJson1_1' error", err).also { e ->
            setAseErrorMetadata(e, wrappedResponse, null)
        }
    }

    // A null or unrecognised code falls to the else branch, which builds a plain exception from
    // the message alone.
    val ex: MTurkException = when (errorDetails.code) {
        "RequestError" -> RequestErrorDeserializer().deserialize(context, wrappedCall)
        "ServiceFault" -> ServiceFaultDeserializer().deserialize(context, wrappedCall)
        else -> MTurkException(errorDetails.message)
    }

    // Metadata is set after the branch so every exception kind gets the same response and parsed
    // details.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeCreateHITWithHITTypeOperationBody(builder: CreateHitWithHitTypeResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val HIT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("HIT"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(HIT_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // A null index ends the object; unknown keys are skipped, so {"HIT":{...},"Extra":1}
            // sets hit and ignores Extra.
            when (findNextFieldIndex()) {
                HIT_DESCRIPTOR.index -> builder.hit = deserializeHitDocument(deserializer)

                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
