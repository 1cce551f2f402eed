/*
 * Builds the POST request for the approve-assignment call. serialize fixes the method and root
 * path, then calls serializeApproveAssignmentOperationBody to encode the three input fields as
 * JSON. The resulting bytes become the body, and a JSON content type is added unless one is
 * already set.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.ApproveAssignmentRequest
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

internal class ApproveAssignmentOperationSerializer : HttpSerializer.NonStreaming<ApproveAssignmentRequest> {
    override fun serialize(context: ExecutionContext, input: ApproveAssignmentRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        val payload = serializeApproveAssignmentOperationBody(context, input)
                builder.body = HttpBody.fromBytes(payload)
        // The body is checked against HttpBody.Empty so that an empty body goes out without a
        // Content-Type, and setMissing never overwrites an existing value.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeApproveAssignmentOperationBody(context: ExecutionContext, input: ApproveAssignmentRequest): ByteArray {
        val serializer = JsonSerializer()
        // These descriptors give each field its JSON key and kind, and all three are registered in
        // OBJ_DESCRIPTOR before the struct is written.
        val ASSIGNMENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("AssignmentId"))
        val OVERRIDEREJECTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("OverrideRejection"))
        val REQUESTERFEEDBACK_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("RequesterFeedback"))
            val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(ASSIGNMENTID_DESCRIPTOR)
field(OVERRIDEREJECTION_DESCRIPTOR)
field(REQUESTERFEEDBACK_DESCRIPTOR)
            }

            // Fields are written in the order of the calls inside this block.
            serializer.serializeStruct(OBJ_DESCRIPTOR) {
            input.assignmentId?.also{field(ASSIGNMENTID_DESCRIPTOR, it)}
// Only null skips a field, so a false overrideRejection is still written. For example,
// assignmentId = "a1", overrideRejection = false and requesterFeedback = null give
// {"AssignmentId":"a1","OverrideRejection":false}.
input.overrideRejection?.also{field(OVERRIDEREJECTION_DESCRIPTOR, it)}
input.requesterFeedback?.also{field(REQUESTERFEEDBACK_DESCRIPTOR, it)}
            }
        
        return serializer.toByteArray()
    }
