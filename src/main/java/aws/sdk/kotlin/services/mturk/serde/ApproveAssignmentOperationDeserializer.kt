/*
 * Maps an HTTP reply for the approve-assignment call to a response, or throws on failure.
 * deserialize hands non-success statuses to throwApproveAssignmentError. That function parses the
 * error details, chooses an exception by error code and tags it with metadata.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.ApproveAssignmentResponse
import aws.sdk.kotlin.services.mturk.model.MTurkException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ApproveAssignmentOperationDeserializer : HttpDeserializer.NonStreaming<ApproveAssignmentResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ApproveAssignmentResponse {
        val response = call.response
        // No value comes back from this call on failure, since the error function's return type is
        // Nothing.
        if (!response.status.isSuccess()) throwApproveAssignmentError(context, call, payload)
        val builder = ApproveAssignmentResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwApproveAssignmentError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // Pairing the response with the payload bytes lets the per-code deserializers and the metadata
    // step see the body through the copied call.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // A parse failure yields an MTurkException carrying the original cause, with null error
        // details in its metadata.
        throw MTurkException("Failed to parse response as 'awsJson1_1' error", ex)
            .also { setAseErrorMetadata(it, wrappedCall.response, null) }
    }

    // Unknown or absent codes become a plain MTurkException holding the parsed message, and every
    // branch's exception gets the same metadata before the throw.
    throw when (errorDetails.code) {
        "RequestError" -> RequestErrorDeserializer().deserialize(context, wrappedCall, payload)
        "ServiceFault" -> ServiceFaultDeserializer().deserialize(context, wrappedCall, payload)
        else -> MTurkException(errorDetails.message)
    }.also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
}
