/*
 * Turns the HTTP result of AssociateQualificationWithWorker into a response object or a thrown
 * exception. On a success status it builds an empty response without reading the payload. On any
 * other status, throwAssociateQualificationWithWorkerError parses the error code and message and
 * then throws a matching exception type with error metadata attached.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.AssociateQualificationWithWorkerResponse
import aws.sdk.kotlin.services.mturk.model.MTurkException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class AssociateQualificationWithWorkerOperationDeserializer : HttpDeserializer.NonStreaming<AssociateQualificationWithWorkerResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): AssociateQualificationWithWorkerResponse {
        // The error function returns Nothing, so a failed status never reaches the builder below.
        if (!call.response.status.isSuccess()) throwAssociateQualificationWithWorkerError(context, call, payload)

        val builder = AssociateQualificationWithWorkerResponse.Builder()
        
        builder.correctErrors()
        return builder.build()
    }   
}

internal fun throwAssociateQualificationWithWorkerError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload bytes are put back onto the response, and the call is copied around that
    // response, so the error deserializers and the metadata can read the body.
    val wrappedResponse = call.response.withPayload(payload = payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the error body itself cannot be parsed, a generic MTurkException wrapping the parse
    // failure is thrown instead.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val exception = MTurkException("Failed to parse response as 'awsJson1_1' error", ex)
        exception.setAseErrorMetadata(wrappedCall.response)
        throw exception
    }

    // The codes "ServiceFault" and "RequestError" get their own deserializers. Any other code,
    // such as "Throttled", becomes a plain MTurkException carrying the parsed message.
    val ex = when (errorDetails.code) {
        "ServiceFault" -> ServiceFaultDeserializer().deserialize(context, wrappedCall, payload)
        "RequestError" -> RequestErrorDeserializer().deserialize(context, wrappedCall, payload)
         else -> MTurkException(errorDetails.message)
    }

    // The metadata combines the wrapped response with the parsed error details before the
    // exception is thrown.
    ex.setAseErrorMetadata(wrappedResponse, errorDetails)
    throw ex
}
