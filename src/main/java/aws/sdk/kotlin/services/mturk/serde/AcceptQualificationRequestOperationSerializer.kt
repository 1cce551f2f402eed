/*
 * Builds the HTTP request for the accept-qualification-request call. serialize sets the method and
 * the path, then calls serializeAcceptQualificationRequestOperationBody to write the input as a
 * JSON object. The resulting bytes become the request body, with a JSON content type.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.AcceptQualificationRequestRequest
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

internal class AcceptQualificationRequestOperationSerializer : HttpSerializer.NonStreaming<AcceptQualificationRequestRequest> {
    override fun serialize(context: ExecutionContext, input: AcceptQualificationRequestRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        // Every request for this call is a POST to the root path, so the path carries nothing
        // specific to the operation.
        builder.url.path.encoded = "/"
        val payload = serializeAcceptQualificationRequestOperationBody(context, input)
                builder.body = HttpBody.fromBytes(payload)
        // The content type is added only when the body is not HttpBody.Empty, and setMissing keeps
        // any Content-Type already present on the builder.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}

internal fun serializeAcceptQualificationRequestOperationBody(context: ExecutionContext, input: AcceptQualificationRequestRequest): ByteArray {
        val serializer = JsonSerializer()
        // The descriptors are created fresh on each call and supply the JSON key names, and the
        // object descriptor lists both of the field descriptors written below.
        val INTEGERVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("IntegerValue"))
        val QUALIFICATIONREQUESTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QualificationRequestId"))
            val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(INTEGERVALUE_DESCRIPTOR)
field(QUALIFICATIONREQUESTID_DESCRIPTOR)
            }

            serializer.serializeStruct(OBJ_DESCRIPTOR) {
            // ?.also writes a field only when its value is non-null, so nulls are omitted rather
            // than written as JSON null. For example, integerValue = null with
            // qualificationRequestId = "abc" gives the body {"QualificationRequestId":"abc"}.
            input.integerValue?.also{field(INTEGERVALUE_DESCRIPTOR, it)}
input.qualificationRequestId?.also{field(QUALIFICATIONREQUESTID_DESCRIPTOR, it)}
            }
        
        return serializer.toByteArray()
    }
