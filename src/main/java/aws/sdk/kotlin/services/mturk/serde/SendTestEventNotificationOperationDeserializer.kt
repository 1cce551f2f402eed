package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.MTurkException
import aws.sdk.kotlin.services.mturk.model.SendTestEventNotificationResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Handles the SendTestEventNotification response. A success yields an empty response, and any
 * other status throws.
 */
internal class SendTestEventNotificationOperationDeserializer : HttpDeserializer.NonStreaming<SendTestEventNotificationResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): SendTestEventNotificationResponse {
        // The error path always throws, so the builder below is reached only on success.
        if (!call.response.status.isSuccess()) throwSendTestEventNotificationError(context, call, payload)

        // The response has no fields, so the success payload is not read.
        val builder = SendTestEventNotificationResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Always throws: the exception matching the error code, or an MTurkException when the code is
 * unknown or the body cannot be parsed.
 */
internal fun throwSendTestEventNotificationError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The wrapped response and call carry the payload so the code lookup and the per-code
    // deserializer below both see the same bytes.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error body cannot be parsed, an MTurkException is still thrown with response
        // metadata but no error details.
        throw MTurkException("Failed to parse response as 'awsJson1_1' error", ex).also {
            // Only the response metadata is available here, because parsing failed before any code
            // or message was read.
            it.setAseErrorMetadata(wrappedResponse, null)
        }
    }

    // Codes are compared as exact strings. Each branch attaches the metadata with the parsed
    // details before it throws.
    when (errorDetails.code) {
        "RequestError" -> throw RequestErrorDeserializer().deserialize(context, wrappedCall, payload).also {
            it.setAseErrorMetadata(wrappedResponse, errorDetails)
        }
        "ServiceFault" -> throw ServiceFaultDeserializer().deserialize(context, wrappedCall, payload).also {
            it.setAseErrorMetadata(wrappedResponse, errorDetails)
        }
        else -> throw MTurkException(errorDetails.message).also {
            it.setAseErrorMetadata(wrappedResponse, errorDetails)
        }
    }
}
