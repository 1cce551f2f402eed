/*
 * Turns the HTTP response of a list-qualification-requests call into a
 * ListQualificationRequestsResponse, or throws an MTurkException. A success status leads to body
 * parsing into a new builder, followed by correctErrors and build. Any other status goes to
 * throwListQualificationRequestsError, which reads the error code from the headers and payload and
 * maps it to an exception. Body parsing loops over the JSON object's keys and dispatches on the
 * matching descriptor's index.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.ListQualificationRequestsResponse
import aws.sdk.kotlin.services.mturk.model.MTurkException
import aws.sdk.kotlin.services.mturk.model.QualificationRequest
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class ListQualificationRequestsOperationDeserializer : HttpDeserializer.NonStreaming<ListQualificationRequestsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListQualificationRequestsResponse {
        if (!call.response.status.isSuccess()) {
            // Because this call returns Nothing, an error status can never produce a partially
            // built response.
            throwListQualificationRequestsError(context, call, payload)
        }

        val builder = ListQualificationRequestsResponse.Builder()
        // When the payload is null, no parsing happens and the builder is left exactly as
        // constructed.
        if (payload != null) {
            deserializeListQualificationRequestsOperationBody(builder, payload)
        }

        // correctErrors is called whether or not a payload was parsed, and it always runs before
        // build.
        builder.correctErrors()
        return builder.build()
    }
}


private fun throwListQualificationRequestsError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?
): Nothing {
    // The wrapped response and call carry the payload bytes, so later readers of the response body
    // see the same content.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        // The error code and message are taken from the original response headers together with
        // the raw payload.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // A failure to read the error body is reported with the parse exception as its cause and
        // with no error details.
        val base = MTurkException("Failed to parse response as 'awsJson1_1' error", ex)
        setAseErrorMetadata(base, wrappedCall.response, null)
        throw base
    }

    // RequestError and ServiceFault each use their own deserializer. Every other code falls back
    // to an MTurkException built from the parsed message.
    val ex = when (errorDetails.code) {
        "RequestError" -> RequestErrorDeserializer().deserialize(context, wrappedCall, payload)
        "ServiceFault" -> ServiceFaultDeserializer().deserialize(context, wrappedCall, payload)
        else -> MTurkException(errorDetails.message)
    }

    // Metadata, including the parsed error details, is attached to whichever exception was chosen,
    // just before it is thrown.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

private fun deserializeListQualificationRequestsOperationBody(builder: ListQualificationRequestsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val NUMRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("NumResults"))
    val QUALIFICATIONREQUESTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("QualificationRequests"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NEXTTOKEN_DESCRIPTOR)
        field(NUMRESULTS_DESCRIPTOR)
        field(QUALIFICATIONREQUESTS_DESCRIPTOR)
    }

    // The loop ends only when findNextFieldIndex returns null at the end of the object. Keys
    // without a descriptor are skipped, so their order and any extra keys do not matter.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when (findNextFieldIndex()) {
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                NUMRESULTS_DESCRIPTOR.index -> builder.numResults = deserializeInt()
                // Each occurrence of the key builds a new list, so a repeated key replaces the
                // earlier value. JSON null entries are dropped, so [q1, null] yields one element.
                QUALIFICATIONREQUESTS_DESCRIPTOR.index -> builder.qualificationRequests = deserializer.deserializeList(QUALIFICATIONREQUESTS_DESCRIPTOR) {
                    val col0 = mutableListOf<QualificationRequest>()
                    while (hasNextElement()) {
                        // null elements are consumed and skipped
                        val el0 = if (nextHasValue()) { deserializeQualificationRequestDocument(deserializer) } else { deserializeNull(); continue }
                        col0.add(el0)
                    }
                    col0
                }

                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
