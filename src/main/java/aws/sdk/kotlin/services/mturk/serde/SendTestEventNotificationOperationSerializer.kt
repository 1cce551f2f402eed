package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.SendTestEventNotificationRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class SendTestEventNotificationOperationSerializer : HttpSerializer.NonStreaming<SendTestEventNotificationRequest> {
    override fun serialize(context: ExecutionContext, input: SendTestEventNotificationRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path.encoded = "/"
        }

        // The body is at least "{}", even when neither field is set.
        builder.body = HttpBody.fromBytes(serializeSendTestEventNotificationOperationBody(context, input))

        // setMissing keeps any Content-Type the caller already set.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
