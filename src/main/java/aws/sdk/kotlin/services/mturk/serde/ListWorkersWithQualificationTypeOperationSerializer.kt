/*
 * Builds the HTTP request for listing workers with a qualification type: a POST to "/" whose body
 * is a JSON object made from the request's fields. The serializer class sets up the method and
 * path, then passes the request to the internal body function. That function describes the four
 * fields, writes each one that is not null, and returns the bytes. Content-Type is added after the
 * body is attached, and only if the body is not Empty.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.ListWorkersWithQualificationTypeRequest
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

class ListWorkersWithQualificationTypeOperationSerializer : HttpSerializer.NonStreaming<ListWorkersWithQualificationTypeRequest> {

    override fun serialize(context: ExecutionContext, input: ListWorkersWithQualificationTypeRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        builder.body = HttpBody.fromBytes(serializeListWorkersWithQualificationTypeOperationBody(context, input))
        // setMissing leaves any Content-Type that is already on the builder unchanged.
        if (builder.body !is HttpBody.Empty) builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        return builder
    }
}

internal fun serializeListWorkersWithQualificationTypeOperationBody(
    context: ExecutionContext,
    input: ListWorkersWithQualificationTypeRequest,
): ByteArray {
    val serializer = JsonSerializer()
    // The descriptors are rebuilt on every call. Their JSON names are the exact keys written into
    // the body.
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MaxResults"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val QUALIFICATIONTYPEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QualificationTypeId"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Status"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MAXRESULTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(QUALIFICATIONTYPEID_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // A null property is left out of the object, not written as JSON null. For example, if
        // only qualificationTypeId is set, the body is {"QualificationTypeId":"..."}.
        input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
        input.qualificationTypeId?.let { field(QUALIFICATIONTYPEID_DESCRIPTOR, it) }
        // The enum is written as its string value, not as the Kotlin constant.
        input.status?.let { field(STATUS_DESCRIPTOR, it.value) }
    }
    return serializer.toByteArray()
}
