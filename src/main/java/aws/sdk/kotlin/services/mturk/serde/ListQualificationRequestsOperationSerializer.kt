/*
 * Turns a ListQualificationRequestsRequest into an HTTP request for a JSON 1.1 protocol. The class
 * sets the method, the path and the Content-Type, and hands the body to the top-level function,
 * which writes each non-null member under its wire key. The body must be built before the header
 * check, because that check looks at the body the function produced.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.ListQualificationRequestsRequest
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

internal class ListQualificationRequestsOperationSerializer : HttpSerializer.NonStreaming<ListQualificationRequestsRequest> {
    override fun serialize(context: ExecutionContext, input: ListQualificationRequestsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // Every operation here goes to the root path, so the path carries no operation name.
        builder.url.path.encoded = "/"
        // The body depends only on input; context is passed through but the function never reads
        // it.
        val payload = serializeListQualificationRequestsOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // setMissing keeps a Content-Type already set; none is added for an empty body.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

/**
 * Null members are left out, so a request with nothing set serializes as an empty object.
 */
internal fun serializeListQualificationRequestsOperationBody(context: ExecutionContext, input: ListQualificationRequestsRequest): ByteArray {
    val serializer = JsonSerializer()
    // Each descriptor pairs a value kind with the exact JSON key, so changing a key here changes
    // the wire name. All descriptors are rebuilt on every call.
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MaxResults"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val QUALIFICATIONTYPEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QualificationTypeId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MAXRESULTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(QUALIFICATIONTYPEID_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // For example, a request with only qualificationTypeId = "QT-ENGLISH" yields
        // {"QualificationTypeId":"QT-ENGLISH"}; maxResults and nextToken appear only when they are
        // set.
        input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
        input.qualificationTypeId?.let { field(QUALIFICATIONTYPEID_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
