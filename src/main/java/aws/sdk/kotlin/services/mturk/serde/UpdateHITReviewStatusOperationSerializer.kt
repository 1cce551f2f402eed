/*
 * Builds the UpdateHITReviewStatus request. The class sets POST, the root path and a JSON 1.1
 * Content-Type, and the body function writes HITId and Revert under their wire keys when they are
 * set. Revert is a nullable Boolean, so leaving it unset and setting it to false produce different
 * bodies.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.UpdateHitReviewStatusRequest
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

internal class UpdateHITReviewStatusOperationSerializer : HttpSerializer.NonStreaming<UpdateHitReviewStatusRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateHitReviewStatusRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        // Context is handed on unused; the same input always produces the same bytes.
        val payload = serializeUpdateHITReviewStatusOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // setMissing keeps a Content-Type already set; none is added for an empty body.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

/**
 * Null members are left out; revert = false is non-null and is written.
 */
internal fun serializeUpdateHITReviewStatusOperationBody(context: ExecutionContext, input: UpdateHitReviewStatusRequest): ByteArray {
    val serializer = JsonSerializer()
    val HITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("HITId"))
    // The Boolean kind makes Revert a JSON true or false, not a string.
    val REVERT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("Revert"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(HITID_DESCRIPTOR)
        field(REVERT_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.hitId?.let { field(HITID_DESCRIPTOR, it) }
        // For hitId = "HIT-2" with no revert, the body is {"HITId":"HIT-2"}. Setting revert = true
        // appends "Revert":true.
        input.revert?.let { field(REVERT_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
