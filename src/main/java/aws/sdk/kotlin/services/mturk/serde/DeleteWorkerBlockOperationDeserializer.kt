/*
 * Reads the HTTP result of a DeleteWorkerBlock call. A 2xx status yields an empty
 * DeleteWorkerBlockResponse. Any other status goes to throwDeleteWorkerBlockError. That function
 * builds one call copy with the payload reattached and shares it between the RequestError and
 * ServiceFault deserializers. It then records the response as metadata on the exception before
 * throwing it.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.DeleteWorkerBlockResponse
import aws.sdk.kotlin.services.mturk.model.MTurkException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteWorkerBlockOperationDeserializer : HttpDeserializer.NonStreaming<DeleteWorkerBlockResponse> {
    override fun deserialize(
        context: ExecutionContext,
        call: HttpCall,
        payload: ByteArray?,
    ): DeleteWorkerBlockResponse {
        // Any non-2xx status leaves through the error function, which returns Nothing.
        if (!call.response.status.isSuccess()) throwDeleteWorkerBlockError(context, call, payload)

        val builder = DeleteWorkerBlockResponse.Builder()
        // correctErrors is applied before build, and no field is read from the payload.
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Always throws: the exception matching the error code, or an MTurkException when the code is
 * unknown or the body cannot be parsed.
 */
internal fun throwDeleteWorkerBlockError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?,
): Nothing {
    // The payload is reattached so the per-code deserializers and the metadata read the same body.
    val response = call.response.withPayload(payload)
    // The copy is made once here and reused by both per-code branches below.
    val wrappedCall = call.copy(response = response)
    val errorDetails = try {
        // The error code is read from the original response headers together with the payload
        // bytes.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val deserializationException = MTurkException("Failed to parse response as 'awsJson1_1' error", ex)
        // With no parsed details, only the response is recorded as metadata.
        deserializationException.setAseErrorMetadata(response, null)
        throw deserializationException
    }

    // For example, code "ServiceFault" goes to ServiceFaultDeserializer, and an unrecognised code
    // becomes MTurkException(errorDetails.message).
    val ex = when (errorDetails.code) {
        "RequestError" -> RequestErrorDeserializer().deserialize(context, wrappedCall, payload)
        "ServiceFault" -> ServiceFaultDeserializer().deserialize(context, wrappedCall, payload)
        else -> MTurkException(errorDetails.message)
    }
    // Both the response and the parsed error details are attached before the exception leaves.
    ex.setAseErrorMetadata(response, errorDetails)
    throw ex
}
