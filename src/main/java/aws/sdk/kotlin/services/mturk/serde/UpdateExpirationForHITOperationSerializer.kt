/*
 * Builds the HTTP request for UpdateExpirationForHIT as a POST to the root path with a JSON body.
 * serialize sets the method and path, then hands the body to
 * serializeUpdateExpirationForHITOperationBody. That function declares descriptors for the two
 * request fields and writes only the fields that are non-null.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.UpdateExpirationForHitRequest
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
import aws.smithy.kotlin.runtime.time.TimestampFormat

/**
 * Serializer for UpdateExpirationForHIT operation.
 */
internal class UpdateExpirationForHITOperationSerializer: HttpSerializer.NonStreaming<UpdateExpirationForHitRequest> {
    override fun serialize(context: ExecutionContext, input: UpdateExpirationForHitRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The path is always "/" because every request field travels in the body, not in the
            // URL.
            path.encoded = "/"
        }

        // The body is at least "{}", so the check below always sets Content-Type.
        builder.body = HttpBody.fromBytes(serializeUpdateExpirationForHITOperationBody(context, input))
        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type already on the builder in place and adds this
            // JSON 1.1 type only when none is set.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

        return builder
    }
}

/**
 * Serialize the request body for the UpdateExpirationForHIT operation.
 */
internal fun serializeUpdateExpirationForHITOperationBody(context: ExecutionContext, input: UpdateExpirationForHitRequest): ByteArray {
    val serializer = JsonSerializer()
    // The descriptors are rebuilt on each call, and their JSON names "ExpireAt" and "HITId" are
    // the keys on the wire, whatever the Kotlin property names are.
    val EXPIREAT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("ExpireAt"))
    val HITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("HITId"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(EXPIREAT_DESCRIPTOR)
        field(HITID_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null properties are left out entirely rather than written as JSON null. ExpireAt is
        // written in epoch seconds, so an instant 100 seconds after the Unix epoch goes out as
        // 100.
        input.expireAt?.let { field(EXPIREAT_DESCRIPTOR, it, TimestampFormat.EPOCH_SECONDS) }
        input.hitId?.let { field(HITID_DESCRIPTOR, it) }
    }

    return serializer.toByteArray()
}
