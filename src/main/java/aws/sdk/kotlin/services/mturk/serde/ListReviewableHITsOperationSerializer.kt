/*
 * Builds the HTTP request for ListReviewableHITs. The class fixes POST, the root path and a JSON
 * 1.1 Content-Type, and the top-level function writes the request members as a JSON object. Only
 * non-null members reach the body, and Status is sent as the enum's string value rather than as
 * the Kotlin constant.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.ListReviewableHitsRequest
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

internal class ListReviewableHITsOperationSerializer : HttpSerializer.NonStreaming<ListReviewableHitsRequest> {
    override fun serialize(context: ExecutionContext, input: ListReviewableHitsRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url.path.encoded = "/"
        // The body has to be assigned before the Content-Type check below, because that check
        // inspects it.
        val payload = serializeListReviewableHITsOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // setMissing keeps a Content-Type already set; none is added for an empty body.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

/**
 * An empty request, as in ListReviewableHitsRequest {}, writes no fields and produces an empty
 * JSON object. The context parameter is not read.
 */
internal fun serializeListReviewableHITsOperationBody(context: ExecutionContext, input: ListReviewableHitsRequest): ByteArray {
    val serializer = JsonSerializer()
    val HITTYPEID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("HITTypeId"))
    val MAXRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("MaxResults"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    // Status is declared with the Enum kind, but the value actually written is it.value, the
    // string form of the ReviewableHitStatus constant.
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Status"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(HITTYPEID_DESCRIPTOR)
        field(MAXRESULTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // With status = Reviewing and hitTypeId = "HT-TAG", the body holds only the HITTypeId and
        // Status keys, written in the order of these calls.
        input.hitTypeId?.let { field(HITTYPEID_DESCRIPTOR, it) }
        input.maxResults?.let { field(MAXRESULTS_DESCRIPTOR, it) }
        input.nextToken?.let { field(NEXTTOKEN_DESCRIPTOR, it) }
        input.status?.let { field(STATUS_DESCRIPTOR, it.value) }
    }
    return serializer.toByteArray()
}
