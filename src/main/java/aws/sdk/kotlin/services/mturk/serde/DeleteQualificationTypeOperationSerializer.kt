/*
 * Builds the HTTP request for DeleteQualificationType. serialize uses apply on a new
 * HttpRequestBuilder to set POST and path "/". It takes the body from
 * serializeDeleteQualificationTypeOperationBody and sets the awsJson1_1 Content-Type only when
 * that body is not Empty.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.DeleteQualificationTypeRequest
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

class DeleteQualificationTypeOperationSerializer : HttpSerializer.NonStreaming<DeleteQualificationTypeRequest> {
    override fun serialize(context: ExecutionContext, input: DeleteQualificationTypeRequest): HttpRequestBuilder {
        return HttpRequestBuilder().apply {
            method = HttpMethod.POST
            // The operation is not encoded in the path, which is always "/".
            url { path.encoded = "/" }

            body = HttpBody.fromBytes(serializeDeleteQualificationTypeOperationBody(context, input))
            // The header is added only for a non-Empty body, and setMissing leaves a Content-Type
            // that is already set.
            if (body !is HttpBody.Empty) {
                headers.setMissing("Content-Type", "application/x-amz-json-1.1")
            }
        }
    }
}

internal fun serializeDeleteQualificationTypeOperationBody(context: ExecutionContext, input: DeleteQualificationTypeRequest): ByteArray {
    val serializer = JsonSerializer()
    // The descriptor supplies the JSON key "QualificationTypeId" under which the id is written.
    val qualificationTypeIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QualificationTypeId"))
    val objectDescriptorBuilder = SdkObjectDescriptor.Builder()
    objectDescriptorBuilder.field(qualificationTypeIdDescriptor)
    val objectDescriptor = objectDescriptorBuilder.build()
    serializer.serializeStruct(objectDescriptor) {
        // qualificationTypeId = "Q1" gives {"QualificationTypeId":"Q1"}, while a null id is
        // omitted and leaves {}.
        input.qualificationTypeId?.let { field(qualificationTypeIdDescriptor, it) }
    }
    return serializer.toByteArray()
}
