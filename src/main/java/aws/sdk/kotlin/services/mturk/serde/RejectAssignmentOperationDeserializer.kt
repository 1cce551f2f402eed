/*
 * Turns the HTTP response of a RejectAssignment call into either an empty RejectAssignmentResponse
 * or a thrown exception. A success status yields a response built without reading any field from
 * the body. Any other status goes to throwRejectAssignmentError, which parses the error code and
 * message and throws a matching exception that carries error metadata.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.MTurkException
import aws.sdk.kotlin.services.mturk.model.RejectAssignmentResponse
import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class RejectAssignmentOperationDeserializer : HttpDeserializer.NonStreaming<RejectAssignmentResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): RejectAssignmentResponse {
        // throwRejectAssignmentError returns Nothing, so a non-success status never reaches the
        // builder below.
        if (!call.response.status.isSuccess()) throwRejectAssignmentError(context, call, payload)

        return RejectAssignmentResponse.Builder().apply {
            correctErrors()
        }.build()
    }
}

    internal fun throwRejectAssignmentError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
        // makes the response both body/error streamable
        val wrappedResponse = withPayload(call.response, payload)
        val wrappedCall = call.copy(response = wrappedResponse)

        val error: ErrorDetails = try {
            // Error details are read from the headers and the raw payload, and any exception
            // during parsing becomes an MTurkException that wraps the cause.
            RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
        } catch (ex: Exception) {
            val message = "Failed to parse response as 'awsJson1_1' error"
            val parseError = MTurkException(message, ex)
            // Attach error metadata to results of a failed attempt to parse the error response.
            parseError.setAseErrorMetadata(wrappedCall.response, null)
            throw parseError
        }

        // RequestError and ServiceFault each get their own deserializer, which receives the
        // wrapped call; any other code becomes a generic MTurkException holding only the parsed
        // message.
        val ex = when (error.code) {
            "RequestError" -> RequestErrorDeserializer().deserialize(context, wrappedCall, payload)
            "ServiceFault" -> ServiceFaultDeserializer().deserialize(context, wrappedCall, payload)
            else -> MTurkException(error.message)
        }

        // Metadata is attached to whichever exception was chosen, so callers get the response and
        // the parsed error details in every case.
        ex.setAseErrorMetadata(wrappedResponse, error)
        throw ex
    }
