/*
 * Builds the HTTP request for RejectAssignment as a POST to the root path, with a body that is a
 * JSON object of the request's fields. serialize sets the method and path, gets the body bytes
 * from serializeRejectAssignmentOperationBody, and adds the JSON 1.1 content type only when there
 * is a body.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.RejectAssignmentRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal class RejectAssignmentOperationSerializer: HttpSerializer.NonStreaming<RejectAssignmentRequest> {

    override fun serialize(context: ExecutionContext, input: RejectAssignmentRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder().apply {
            method = HttpMethod.POST
            url {
                path.encoded = "/"
            }
        }

        val payload = serializeRejectAssignmentOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)

        // setMissing leaves alone any Content-Type already on the builder, and an empty body gets
        // no Content-Type at all.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeRejectAssignmentOperationBody(context: ExecutionContext, input: RejectAssignmentRequest): ByteArray {
    val serializer = JsonSerializer()

    val ASSIGNMENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("AssignmentId"))
    val REQUESTERFEEDBACK_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("RequesterFeedback"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ASSIGNMENTID_DESCRIPTOR)
        field(REQUESTERFEEDBACK_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null fields are left out rather than written as null, so an assignmentId of A1 with no
        // feedback yields {"AssignmentId":"A1"}.
        input.assignmentId?.let { field(ASSIGNMENTID_DESCRIPTOR, it) }
        input.requesterFeedback?.let { field(REQUESTERFEEDBACK_DESCRIPTOR, it) }
    }
    // The bytes are taken only after serializeStruct has closed the object, so they hold the
    // complete JSON.
    return serializer.toByteArray()
}
