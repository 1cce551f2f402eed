/*
 * Builds the HTTP request for a NotifyWorkers call. The serializer class sets a POST to the root
 * path and takes its body from serializeNotifyWorkersOperationBody. A non-empty body is then
 * tagged with the AWS JSON 1.1 content type. The body function declares one field descriptor per
 * request member and groups them in an object descriptor. It writes only the members that are
 * non-null.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.NotifyWorkersRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class NotifyWorkersOperationSerializer : HttpSerializer.NonStreaming<NotifyWorkersRequest> {
    override fun serialize(context: ExecutionContext, input: NotifyWorkersRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        // The execution context is passed through unchanged; the body is fully encoded to bytes
        // before it is attached.
        val payload = serializeNotifyWorkersOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // setMissing keeps a Content-Type already set; none is added for an empty body.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeNotifyWorkersOperationBody(context: ExecutionContext, input: NotifyWorkersRequest): ByteArray {
    val serializer = JsonSerializer()

    val MESSAGETEXT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("MessageText"))
    val SUBJECT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Subject"))
    val WORKERIDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("WorkerIds"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGETEXT_DESCRIPTOR)
        field(SUBJECT_DESCRIPTOR)
        field(WORKERIDS_DESCRIPTOR)
    }

    // Null members are left out, not written as JSON null, so a request with only subject set
    // becomes an object holding just the Subject key.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.messageText?.let { field(MESSAGETEXT_DESCRIPTOR, it) }
        input.subject?.let { field(SUBJECT_DESCRIPTOR, it) }
        input.workerIds?.let { list ->
            listField(WORKERIDS_DESCRIPTOR) {
                // Worker IDs are written in list order, and an empty but non-null list still
                // produces an empty WorkerIds array.
                for (item0 in list) {
                    serializeString(item0)
                }
            }
        }
    }

    return serializer.toByteArray()
}
