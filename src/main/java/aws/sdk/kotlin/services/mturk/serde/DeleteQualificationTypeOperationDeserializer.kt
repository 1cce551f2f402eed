/*
 * Reads the HTTP result of a DeleteQualificationType call. On a 2xx status it returns an empty
 * DeleteQualificationTypeResponse. Otherwise throwDeleteQualificationTypeError decodes the error
 * code from the headers and payload, turns it into a RequestError, ServiceFault or generic
 * MTurkException, attaches the response as metadata and throws.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.DeleteQualificationTypeResponse
import aws.sdk.kotlin.services.mturk.model.MTurkException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class DeleteQualificationTypeOperationDeserializer : HttpDeserializer.NonStreaming<DeleteQualificationTypeResponse> {
    override fun deserialize(
        context: ExecutionContext,
        call: HttpCall,
        payload: ByteArray?,
    ): DeleteQualificationTypeResponse {
        // Because the error function returns Nothing, only successful calls reach the builder.
        if (!call.response.status.isSuccess()) throwDeleteQualificationTypeError(context, call, payload)

        val builder = DeleteQualificationTypeResponse.Builder()
        // Nothing from the payload goes into the response; correctErrors is the only step between
        // creating the builder and build.
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwDeleteQualificationTypeError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?,
): Nothing {
    // The per-code deserializers get a call whose response carries these payload bytes.
    val response = call.response.withPayload(payload)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // A body that cannot be parsed as an error turns into MTurkException with the parse
        // exception as its cause, and its metadata is set without details.
        val deserializationException = MTurkException("Failed to parse response as 'awsJson1_1' error", ex)
        deserializationException.setAseErrorMetadata(response, null)
        throw deserializationException
    }

    // Any code other than the two listed falls to a generic MTurkException built from
    // errorDetails.message.
    val ex = when (errorDetails.code) {
        "RequestError" -> RequestErrorDeserializer().deserialize(context, call.copy(response = response), payload)
        "ServiceFault" -> ServiceFaultDeserializer().deserialize(context, call.copy(response = response), payload)
        else -> MTurkException(errorDetails.message)
    }
    // The metadata is attached whichever branch produced the exception, right before it is thrown.
    ex.setAseErrorMetadata(response, errorDetails)
    throw ex
}
