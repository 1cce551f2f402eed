/*
 * Turns an HTTP reply to the accept-qualification-request call into either a response object or a
 * thrown exception. deserialize checks the status first and passes any non-success reply to
 * throwAcceptQualificationRequestError. That function parses the error code from the headers and
 * payload, picks an exception by that code, and attaches error metadata before throwing.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.AcceptQualificationRequestResponse
import aws.sdk.kotlin.services.mturk.model.MTurkException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class AcceptQualificationRequestOperationDeserializer : HttpDeserializer.NonStreaming<AcceptQualificationRequestResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): AcceptQualificationRequestResponse {
        val response = call.response
        // throwAcceptQualificationRequestError returns Nothing, so on a non-success status control
        // never reaches the builder below.
        if (!response.status.isSuccess()) throwAcceptQualificationRequestError(context, call, payload)
        // On success the payload is not read, and the response comes from a fresh builder.
        val builder = AcceptQualificationRequestResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwAcceptQualificationRequestError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The response is rebuilt around the payload bytes passed in, and the call is copied with it,
    // so the per-code deserializers read the body through wrappedCall.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw MTurkException("Failed to parse response as 'awsJson1_1' error", ex)
            .also { setAseErrorMetadata(it, wrappedCall.response, null) }
    }

    // Any code other than RequestError or ServiceFault, including none at all, falls back to a
    // generic MTurkException with the parsed message. Whichever exception is chosen gets metadata
    // from wrappedResponse and errorDetails before it is thrown.
    throw when (errorDetails.code) {
        "RequestError" -> RequestErrorDeserializer().deserialize(context, wrappedCall, payload)
        "ServiceFault" -> ServiceFaultDeserializer().deserialize(context, wrappedCall, payload)
        else -> MTurkException(errorDetails.message)
    }.also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
}
