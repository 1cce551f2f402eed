package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.MTurkException
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext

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
            it.setAseErrorMetadata(wrappedResponse, null)
        }
    }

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
