package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.MTurkException
import aws.sdk.kotlin.services.mturk.model.NotifyWorkersResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Handles the NotifyWorkers response. A success yields an empty NotifyWorkersResponse, and any
 * other status throws.
 */
internal class NotifyWorkersOperationDeserializer : HttpDeserializer.NonStreaming<NotifyWorkersResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): NotifyWorkersResponse {
        // The error path always throws, so the builder below is reached only on success.
        if (!call.response.status.isSuccess()) throwNotifyWorkersError(context, call, payload)

        // The response has no fields, so the success payload is not read.
        val builder = NotifyWorkersResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Always throws: the exception matching the error code, or an MTurkException when the code is
 * unknown or the body cannot be parsed.
 */
internal fun throwNotifyWorkersError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload is reattached so the per-code deserializers and the metadata read the same body.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        // Headers come from the original response, and a null payload is passed through as is.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // Response metadata is attached before the exception leaves, with null details because
        // none could be read.
        throw MTurkException("Failed to parse response as 'awsJson1_1' error", ex)
            .also { setAseErrorMetadata(it, wrappedCall.response, null) }
    }

    // The when picks the exception, metadata is attached, and then it is thrown, so every branch
    // carries the same metadata.
    throw when (errorDetails.code) {
        "RequestError" -> RequestErrorDeserializer().deserialize(context, wrappedCall, payload)
        "ServiceFault" -> ServiceFaultDeserializer().deserialize(context, wrappedCall, payload)
        else -> MTurkException(errorDetails.message)
    }.also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
}
