/*
 * Builds the HTTP request for a ListWorkerBlocks call: a POST to "/" whose body is a JSON object
 * holding the optional MaxResults and NextToken values. The serializer class sets the method and
 * path, then takes its body bytes from serializeListWorkerBlocksOperationBody.
 */
package aws.sdk.kotlin.services.mturk.transform

import aws.sdk.kotlin.services.mturk.model.ListWorkerBlocksRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

public class ListWorkerBlocksOperationSerializer : HttpSerialize<ListWorkerBlocksRequest> {
    override suspend fun serialize(context: ExecutionContext, input: ListWorkerBlocksRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        val payload = serializeListWorkerBlocksOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        // The body is always ByteArrayContent, so this check always passes. The JSON 1.1 content
        // type is added only when the caller has not already set one.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

@Suppress("UNUSED_VARIABLE", "UNUSED_PARAMETER")
internal fun serializeListWorkerBlocksOperationBody(context: ExecutionContext, input: ListWorkerBlocksRequest): ByteArray {
    val serializer = JsonSerializer()
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MaxResults"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MAXRESULTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // Null inputs are omitted instead of written as JSON null. A request with neither field
        // set therefore serialises to an empty object, {}.
        input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
    }
    return serializer.toByteArray()
}
