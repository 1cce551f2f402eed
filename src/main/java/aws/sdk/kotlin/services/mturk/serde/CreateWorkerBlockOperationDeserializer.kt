/*
 * Turns an HTTP response to the CreateWorkerBlock call into a result or a thrown error. The
 * deserialize method checks the status first and, on failure, hands off to
 * throwCreateWorkerBlockError, which returns Nothing. That function reads the error code and
 * message from the headers and payload, then maps known codes to their own deserializers and any
 * other code to a generic MTurkException. It attaches error metadata and throws.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.CreateWorkerBlockResponse
import aws.sdk.kotlin.services.mturk.model.MTurkException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CreateWorkerBlockOperationDeserializer : HttpDeserializer.NonStreaming<CreateWorkerBlockResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CreateWorkerBlockResponse {
        // Because the helper returns Nothing, the builder below is reached only for success
        // statuses.
        if (!call.response.status.isSuccess()) { throwCreateWorkerBlockError(context, call, payload) }

        val builder = CreateWorkerBlockResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}

internal fun throwCreateWorkerBlockError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload is already read; it is re-wrapped so the error deserializers below can read it.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    // If the error headers or body can't be parsed, the cause is wrapped in an MTurkException with
    // metadata but no error details, so callers still get the service exception type.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw MTurkException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // Codes are matched exactly. An unknown code, for example one added later by the service,
    // falls back to a plain MTurkException carrying the parsed message.
    val ex: MTurkException = when (errorDetails.code) {
        "RequestError" -> {
            RequestErrorDeserializer()
                .deserialize(context, wrappedCall, payload)
        }
        "ServiceFault" -> {
            ServiceFaultDeserializer()
                .deserialize(context, wrappedCall, payload)
        }
        else -> {
            MTurkException(errorDetails.message)
        }
    }

    // Metadata is set on every mapped exception, including the fallback, before it is thrown.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}
