package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.SendTestEventNotificationResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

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
