/*
 * Builds the HTTP request for the GetQualificationType call. The request is a POST to the root
 * path, and its body is a JSON object whose only possible field is the qualification type id.
 * serialize creates the request builder and hands body encoding to
 * serializeGetQualificationTypeOperationBody. It then wraps the returned bytes as the body before
 * it decides on the Content-Type header.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.GetQualificationTypeRequest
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

/**
 * Serializes only the request; the URL path is fixed at "/" and no headers other than Content-Type
 * are set here.
 */
internal class GetQualificationTypeOperationSerializer : HttpSerializer.NonStreaming<GetQualificationTypeRequest> {
    override fun serialize(context: ExecutionContext, input: GetQualificationTypeRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        val payload = serializeGetQualificationTypeOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // setMissing keeps a Content-Type already set; none is added for an empty body.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

/**
 * The descriptors are rebuilt on every call, and the context argument is not read. A null
 * qualificationTypeId is left out of the object instead of being written as null, so the object
 * then has no fields.
 */
internal fun serializeGetQualificationTypeOperationBody(context: ExecutionContext, input: GetQualificationTypeRequest): ByteArray {
    val serializer = JsonSerializer()
    val QUALIFICATION_TYPE_ID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QualificationTypeId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(QUALIFICATION_TYPE_ID_DESCRIPTOR)
    }

    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        input.qualificationTypeId?.let { field(QUALIFICATION_TYPE_ID_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
