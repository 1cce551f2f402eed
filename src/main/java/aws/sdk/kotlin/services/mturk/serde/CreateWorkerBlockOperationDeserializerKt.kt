package aws.sdk.kotlin.services.mturk.transform

import aws.sdk.kotlin.services.mturk.model.MTurkException
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal suspend fun throwCreateWorkerBlockError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body can be read only once, so it is buffered and re-wrapped for the error deserializers
    // below.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the body is not a recognisable error, throw a generic exception that still carries
        // the response metadata, with no parsed details.
        throw MTurkException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    val ex: MTurkException = when (errorDetails.code) {
        "RequestError" -> {
            RequestErrorDeserializer()
                .deserialize(context, wrappedCall)
        }
        "ServiceFault" -> {
            ServiceFaultDeserializer()
                .deserialize(context, wrappedCall)
        }
        else -> {
            // Unknown error codes fall back to the base exception with the parsed message.
            MTurkException(errorDetails.message)
        }
    }

    // Every mapped exception gets the response metadata and error details before it is thrown.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}
