/*
 * Builds the HTTP request for rejecting a qualification request: a POST to path "/" with a JSON
 * body. The class asks the body function below for the bytes, then sets a JSON 1.1 Content-Type.
 * The body function writes a single JSON object with at most two string fields. A field whose
 * input value is null is left out.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.RejectQualificationRequestRequest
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

internal class RejectQualificationRequestOperationSerializer : HttpSerializer.NonStreaming<RejectQualificationRequestRequest> {
    override fun serialize(context: ExecutionContext, input: RejectQualificationRequestRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        builder.method = HttpMethod.POST
        // The path is always "/", so the service must tell operations apart by something other
        // than the URL.
        builder.url.path.encoded = "/"

        val payload = serializeRejectQualificationRequestOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
        // setMissing keeps any Content-Type already on the builder rather than overwriting it.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }

        return builder
    }
}

internal fun serializeRejectQualificationRequestOperationBody(context: ExecutionContext, input: RejectQualificationRequestRequest): ByteArray {
    val serializer = JsonSerializer()
    // The descriptors live only inside this block and are rebuilt on every call. Field order in
    // the descriptor follows the order written below.
    run {
        val QUALIFICATIONREQUESTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QualificationRequestId"))
        val REASON_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Reason"))
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(QUALIFICATIONREQUESTID_DESCRIPTOR)
            field(REASON_DESCRIPTOR)
        }
        serializer.beginStruct(OBJ_DESCRIPTOR).apply {
            // Null inputs are skipped rather than written as JSON null. For example, a null reason
            // with id "abc" produces an object holding only QualificationRequestId "abc".
            input.qualificationRequestId?.let{field(QUALIFICATIONREQUESTID_DESCRIPTOR, it)}
            input.reason?.let{field(REASON_DESCRIPTOR, it)}
        }.endStruct()
    }
    return serializer.toByteArray()
}
