/*
 * Reads the HTTP result of a DeleteHIT call. A 2xx status yields an empty DeleteHitResponse
 * without looking at the payload. Any other status goes to throwDeleteHitError, which parses the
 * error code from the headers and payload, picks the matching exception, attaches the response as
 * error metadata and throws.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.DeleteHitResponse
import aws.sdk.kotlin.services.mturk.model.MTurkException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteHITOperationDeserializer : HttpDeserializer.NonStreaming<DeleteHitResponse> {
    override fun deserialize(
        context: ExecutionContext,
        call: HttpCall,
        payload: ByteArray?,
    ): DeleteHitResponse {
        // throwDeleteHitError returns Nothing, so on a failed status the code below never runs.
        if (!call.response.status.isSuccess()) throwDeleteHitError(context, call, payload)

        val builder = DeleteHitResponse.Builder()
        // correctErrors runs on the builder before build, and no field is read from the body.
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwDeleteHitError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?,
): Nothing {
    // The payload is put back on a copy of the response, so the per-code deserializers and the
    // metadata see the body bytes.
    val response = call.response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // An unparseable error body still throws MTurkException, with the parse failure as its
        // cause and null error details in the metadata.
        val deserializationException = MTurkException("Failed to parse response as 'awsJson1_1' error", ex)
        deserializationException.setAseErrorMetadata(response, null)
        throw deserializationException
    }

    // Only "RequestError" and "ServiceFault" get their own deserializers; any other code becomes a
    // plain MTurkException carrying the parsed message.
    val ex = when (errorDetails.code) {
        "RequestError" -> RequestErrorDeserializer().deserialize(context, call.copy(response = response), payload)
        "ServiceFault" -> ServiceFaultDeserializer().deserialize(context, call.copy(response = response), payload)
        else -> MTurkException(errorDetails.message)
    }
    ex.setAseErrorMetadata(response, errorDetails)
    throw ex
}
