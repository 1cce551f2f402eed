/*
 * Turns the HTTP reply to UpdateHITReviewStatus into a response object or a thrown exception. A
 * success status returns an empty response without reading the payload. Otherwise
 * throwUpdateHitReviewStatusError reads the error code, builds the matching exception, attaches
 * service error metadata and throws.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.MTurkException
import aws.sdk.kotlin.services.mturk.model.UpdateHitReviewStatusResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Deserializer for UpdateHITReviewStatus operation.
 */
internal class UpdateHITReviewStatusOperationDeserializer: HttpDeserializer.NonStreaming<UpdateHitReviewStatusResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): UpdateHitReviewStatusResponse {
        // The error function's return type is Nothing, so it cannot return and control never gets
        // past this line on a non-success status.
        if (!call.response.status.isSuccess()) throwUpdateHitReviewStatusError(context, call, payload)

        val builder = UpdateHitReviewStatusResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Always throws: the exception matching the error code, or an MTurkException when the code is
 * unknown or the body cannot be parsed.
 */
internal fun throwUpdateHitReviewStatusError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload is re-attached to payloadCall for the per-code deserializers.
    val payloadCall = call.copy(
        response = call.response.withPayload(payload)
    )

    val errorDetails = try {
        // Headers come from the original call, while exceptions receive the response from
        // payloadCall. A body that fails to parse ends here with null error details.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val parseError = MTurkException("Failed to parse response as 'awsJson1_1' error", ex)
        setAseErrorMetadata(parseError, payloadCall.response, null)
        throw parseError
    }

    // Each branch yields the exception instead of throwing it, so the single metadata step below
    // covers all three cases. An unknown or null code gives a generic MTurkException carrying the
    // parsed message.
    val ex = when (errorDetails.code) {
        "RequestError" -> RequestErrorDeserializer().deserialize(context, payloadCall, payload)
        "ServiceFault" -> ServiceFaultDeserializer().deserialize(context, payloadCall, payload)
        else -> MTurkException(errorDetails.message)
    }
    setAseErrorMetadata(ex, payloadCall.response, errorDetails)
    throw ex
}
