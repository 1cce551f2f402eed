/*
 * Turns the HTTP result of the reject-qualification-request call into a response object or a
 * thrown exception. A success status yields an empty response whose body is never read. Any other
 * status goes to the error function. It parses an error code from the headers and JSON payload,
 * picks a matching error deserializer or falls back to a generic MTurkException, attaches error
 * metadata and throws.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.MTurkException
import aws.sdk.kotlin.services.mturk.model.RejectQualificationRequestResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class RejectQualificationRequestOperationDeserializer : HttpDeserializer.NonStreaming<RejectQualificationRequestResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): RejectQualificationRequestResponse {
        val response = call.response
        // The error function returns Nothing, so a failed call never reaches the builder below.
        if (!response.status.isSuccess()) { throwRejectQualificationRequestError(context, call, payload) }

        val builder = RejectQualificationRequestResponse.Builder()
        // The success path reads no fields from the payload, so the response is built only from
        // builder defaults.
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwRejectQualificationRequestError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    val rawResponse = call.response
    // The payload was already read, so it is put back onto a copied response. Error deserializers
    // and metadata then see the body, while rawResponse still supplies the headers for parsing.
    val responseWithPayload = rawResponse.withPayload(payload)
    val callWithPayloadResponse = call.copy(response = responseWithPayload)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(rawResponse.headers, payload)
    } catch (ex: Exception) {
        // A body or headers that cannot be parsed become a wrapped MTurkException. Its metadata
        // gets null details, because no code or message was recovered.
        throw MTurkException("Failed to parse response as 'awsJson1_1' error", ex).also {
            it.setAseErrorMetadata(callWithPayloadResponse.response, null)
        }
    }

    // For example, code "ServiceFault" goes to ServiceFaultDeserializer, while an unlisted code
    // keeps only the parsed message in a plain MTurkException.
    val deserializedException = when (errorDetails.code) {
        "RequestError" -> RequestErrorDeserializer().deserialize(context, callWithPayloadResponse, payload)
        "ServiceFault" -> ServiceFaultDeserializer().deserialize(context, callWithPayloadResponse, payload)
        else -> MTurkException(errorDetails.message)
    }

    // Every exception from the dispatch gets the parsed details and the payload-bearing response
    // before it is thrown.
    deserializedException.setAseErrorMetadata(responseWithPayload, errorDetails)
    throw deserializedException
}
