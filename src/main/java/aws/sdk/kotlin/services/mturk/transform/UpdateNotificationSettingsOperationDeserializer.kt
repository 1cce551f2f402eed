/*
 * Reads the HTTP response for the notification-settings update. A success status yields an empty
 * UpdateNotificationSettingsResponse, because nothing is read from the body. Any other status goes
 * to throwUpdateNotificationSettingsError, which buffers the body, parses the error code, maps
 * that code to a specific exception or a generic MTurkException, and throws it with response
 * metadata attached.
 */
package aws.sdk.kotlin.services.mturk.transform

import aws.sdk.kotlin.services.mturk.model.MTurkException
import aws.sdk.kotlin.services.mturk.model.UpdateNotificationSettingsResponse
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class UpdateNotificationSettingsOperationDeserializer : HttpDeserialize<UpdateNotificationSettingsResponse> {
    
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): UpdateNotificationSettingsResponse {
        val response = call.response
        // throwUpdateNotificationSettingsError returns Nothing, so the builder below runs only on
        // success.
        if (!response.status.isSuccess()) throwUpdateNotificationSettingsError(context, call)
        
        val builder = UpdateNotificationSettingsResponse.Builder()
        
        return builder.build()
    }
}

@OptIn(ExperimentalStdlibApi::class)
internal suspend fun throwUpdateNotificationSettingsError(context: ExecutionContext, call: HttpCall) : Nothing {
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    // readAll consumed the body stream, so the per-code deserializers get a copy of the call whose
    // response holds the buffered payload.
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // When the error body cannot be parsed, no code is known, so metadata is set with null
        // details and the parse failure is kept as the cause.
        val converted = MTurkException("Failed to parse response as 'awsJson1_1' error", ex)
        setAseErrorMetadata(converted, wrappedResponse, null)
        throw converted
    }

    val ex = when (errorDetails.code) {
        "RequestError" -> RequestErrorDeserializer().deserialize(context, wrappedCall)
        "ServiceFault" -> ServiceFaultDeserializer().deserialize(context, wrappedCall)
        else -> MTurkException(errorDetails.message)
    }

    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}
