/*
 * Turns the HTTP reply to UpdateExpirationForHIT into a response object or a thrown exception.
 * deserialize checks the status first. On success it returns an empty response built without
 * reading the payload. Any other status passes call and payload to
 * throwUpdateExpirationForHitError. That function reads the error code from headers and body,
 * picks a per-code deserializer or a generic MTurkException, attaches service error metadata and
 * throws.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.MTurkException
import aws.sdk.kotlin.services.mturk.model.UpdateExpirationForHitResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Deserializer for UpdateExpirationForHIT operation.
 */
internal class UpdateExpirationForHITOperationDeserializer: HttpDeserializer.NonStreaming<UpdateExpirationForHitResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateExpirationForHitResponse {
        // throwUpdateExpirationForHitError has return type Nothing, so a non-success status never
        // reaches the builder below.
        if (!call.response.status.isSuccess()) throwUpdateExpirationForHitError(context, call, payload)

        // The success response takes no fields from the body, so the payload is ignored here and
        // the builder is finished straight away.
        val builder = UpdateExpirationForHitResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Error deserializer for UpdateExpirationForHIT operation.
 */
internal fun throwUpdateExpirationForHitError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload is re-attached to payloadCall for the per-code deserializers.
    val payloadCall = call.copy(
        response = call.response.withPayload(payload)
    )

    // If the error body cannot be parsed, the failure becomes an MTurkException that keeps the
    // original cause, with null error details but the response metadata still attached.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val parseError = MTurkException("Failed to parse response as 'awsJson1_1' error", ex)
        setAseErrorMetadata(parseError, payloadCall.response, null)
        throw parseError
    }

    // Codes are compared exactly, so an unrecognised or null code goes to the else branch; for
    // example, a code of "ThrottlingException" ends as a plain MTurkException with the parsed
    // message.
    when (errorDetails.code) {
        "RequestError" -> {
            val ex = RequestErrorDeserializer().deserialize(context, payloadCall, payload)
            setAseErrorMetadata(ex, payloadCall.response, errorDetails)
            throw ex
        }
        "ServiceFault" -> {
            val ex = ServiceFaultDeserializer().deserialize(context, payloadCall, payload)
            setAseErrorMetadata(ex, payloadCall.response, errorDetails)
            throw ex
        }
        else -> {
            val ex = MTurkException(errorDetails.message)
            setAseErrorMetadata(ex, payloadCall.response, errorDetails)
            throw ex
        }
    }
}
