/*
 * Turns the HTTP response of the create-HIT-type call into either a response object or a thrown
 * exception. On a non-success status, deserialize hands the call to throwCreateHitTypeError, which
 * reads the body once and rebuilds the call around that buffered payload so the error-specific
 * deserializers can read it again. That function then picks the exception type from the parsed
 * error code. On success, deserializeCreateHITTypeOperationBody fills a builder from the JSON
 * body, field by field.
 */
package aws.sdk.kotlin.services.mturk.transform

import aws.sdk.kotlin.services.mturk.model.CreateHitTypeResponse
import aws.sdk.kotlin.services.mturk.model.MTurkException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class CreateHITTypeOperationDeserializer : HttpDeserialize<CreateHitTypeResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): CreateHitTypeResponse {
        val response = call.response
        // throwCreateHitTypeError returns Nothing, so a failed status never reaches the builder
        // code below.
        if (!response.status.isSuccess()) {
            throwCreateHitTypeError(context, call)
        }

        val builder = CreateHitTypeResponse.Builder()

        // A null body skips parsing, and the response is built with hitTypeId left unset.
        response.body.readAll()?.let {
            deserializeCreateHITTypeOperationBody(builder, it)
        }

        return builder.build()
    }
}

internal suspend fun throwCreateHitTypeError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    // The body stream has already been consumed by readAll, so later readers need this wrapped
    // response that carries the buffered bytes.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val e = MTurkException("Failed to parse response as 'awsJson1_1' error", ex)
        e.setAseErrorMetadata(wrappedResponse, null)
        throw e
    }

    when {
        // Codes are compared exactly, and any code not listed here falls to the else branch.
        errorDetails.code == "RequestError" -> {
            val ex = RequestErrorDeserializer().deserialize(context, wrappedCall)
            ex.setAseErrorMetadata(wrappedResponse, errorDetails)
            throw ex
        }
        errorDetails.code == "ServiceFault" -> {
            val ex = ServiceFaultDeserializer().deserialize(context, wrappedCall)
            ex.setAseErrorMetadata(wrappedResponse, errorDetails)
            throw ex
        }
        else -> {
            val ex = MTurkException(errorDetails.message)
            ex.setAseErrorMetadata(wrappedResponse, errorDetails)
            throw ex
        }
    }
}

internal fun deserializeCreateHITTypeOperationBody(builder: CreateHitTypeResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

        val hitTypeIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("HITTypeId"))

        val descriptor = SdkObjectDescriptor.build {
            field(hitTypeIdDescriptor)
        }

        deserializer.deserializeStruct(descriptor) {
            // Reads fields until findNextFieldIndex returns null; fields not described above are
            // skipped rather than failing the parse.
            loop@while (true) {
                when (findNextFieldIndex()) {
                    hitTypeIdDescriptor.index -> builder.hitTypeId = deserializeString()
                    null -> break@loop
                    else -> skipValue()
                }
            }
        }
}
