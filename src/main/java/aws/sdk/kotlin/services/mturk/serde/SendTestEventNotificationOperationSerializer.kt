package aws.sdk.kotlin.services.mturk.transform

import aws.sdk.kotlin.services.mturk.model.SendTestEventNotificationRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class SendTestEventNotificationOperationSerializer : HttpSerialize<SendTestEventNotificationRequest> {
    override suspend fun serialize(context: ExecutionContext, input: SendTestEventNotificationRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }

        // The body is always a ByteArrayContent, even when neither field is set.
        builder.body = ByteArrayContent(serializeSendTestEventNotificationOperationBody(context, input))

        // Because the body is never HttpBody.Empty, this header is always applied; setMissing
        // keeps any Content-Type the caller already set.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
