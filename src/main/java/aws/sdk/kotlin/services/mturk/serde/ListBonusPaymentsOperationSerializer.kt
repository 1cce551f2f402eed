/*
 * Builds the HTTP request for a ListBonusPayments call. The serializer class sets a POST to the
 * root path and hands the body to serializeListBonusPaymentsOperationBody, which writes the
 * request's four optional fields as a single JSON object. The JSON 1.1 content type is added only
 * when the resulting body is not HttpBody.Empty.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.ListBonusPaymentsRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class ListBonusPaymentsOperationSerializer : HttpSerializer.NonStreaming<ListBonusPaymentsRequest> {
    override fun serialize(context: ExecutionContext, input: ListBonusPaymentsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        val payload = serializeListBonusPaymentsOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type already present on the builder unchanged.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeListBonusPaymentsOperationBody(context: ExecutionContext, input: ListBonusPaymentsRequest): ByteArray {
    val serializer = aws.smithy.kotlin.runtime.serde.json.JsonSerializer()

    val ASSIGNMENTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("AssignmentId"))

    val HITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("HITId"))

    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MaxResults"))

    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))

    // The serializer uses each descriptor's JsonSerialName as the key, so input.hitId is written
    // under "HITId" and input.maxResults under "MaxResults" as a JSON integer.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ASSIGNMENTID_DESCRIPTOR)
        field(HITID_DESCRIPTOR)
        field(MAXRESULTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }

    // Null fields are left out rather than written as JSON null; when all four are null the struct
    // is still opened and closed, giving an empty object.
    serializer.beginStruct(OBJ_DESCRIPTOR)
        .apply {
            input.assignmentId?.let { field(ASSIGNMENTID_DESCRIPTOR, it) }
            input.hitId?.let { field(HITID_DESCRIPTOR, it) }
            input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
            input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
        }
        .endStruct()

    return serializer.toByteArray()
}
