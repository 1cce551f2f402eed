/*
 * Turns an HTTP reply to the MTurk ListWorkersWithQualificationType call into a response object,
 * or throws a typed exception when the status is not a success. The deserializer class sends
 * failures to throwListWorkersWithQualificationTypeError and successful bodies to
 * deserializeListWorkersWithQualificationTypeOperationBody, which fills the response builder field
 * by field. The error function first parses the error code, then rebuilds the matching exception
 * from the same payload and attaches response metadata before throwing. Body parsing walks the
 * JSON object once, reading paging fields and a list of qualifications.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.ListWorkersWithQualificationTypeResponse
import aws.sdk.kotlin.services.mturk.model.MTurkException
import aws.sdk.kotlin.services.mturk.model.Qualification
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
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

class ListWorkersWithQualificationTypeOperationDeserializer : HttpDeserializer.NonStreaming<ListWorkersWithQualificationTypeResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListWorkersWithQualificationTypeResponse {
        // The error function's return type is Nothing, so an error status never reaches the
        // builder.
        if (!call.response.status.isSuccess()) throwListWorkersWithQualificationTypeError(context, call, payload)

        val builder = ListWorkersWithQualificationTypeResponse.Builder()
        // A missing payload leaves every field unset instead of failing; the builder is still
        // corrected and built.
        if (payload != null) {
            deserializeListWorkersWithQualificationTypeOperationBody(builder, payload)
        }

        builder.correctErrors()

        return builder.build()
    }
}

internal fun throwListWorkersWithQualificationTypeError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?,
): Nothing {
    // Wrapping the payload back into a copied call lets the specific error deserializers and
    // setAseErrorMetadata see the body bytes.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val e = MTurkException("Failed to parse response as 'awsJson1_1' error", ex)
        setAseErrorMetadata(e, wrappedCall.response, null)
        throw e
    }

    // The parsed code picks the exception type: "ServiceFault" goes to ServiceFaultDeserializer,
    // while an unrecognized code falls back to MTurkException carrying only the message.
    val ex = when (errorDetails.code) {
        "RequestError" ->
            RequestErrorDeserializer().deserialize(context, wrappedCall, payload)
        "ServiceFault" ->
            ServiceFaultDeserializer().deserialize(context, wrappedCall, payload)
        else -> MTurkException(errorDetails.message)
    }

    // Metadata is attached after the exception is chosen, so every branch, including the fallback,
    // carries the response and parsed details.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeListWorkersWithQualificationTypeOperationBody(
    builder: ListWorkersWithQualificationTypeResponse.Builder,
    payload: ByteArray,
) {
    // The descriptors are rebuilt on each call; their registration in OBJ_DESCRIPTOR is what lets
    // findNextFieldIndex map JSON keys to them.
    val deserializer = JsonDeserializer(payload)
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val NUMRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("NumResults"))
    val QUALIFICATIONS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Qualifications"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NEXTTOKEN_DESCRIPTOR)
        field(NUMRESULTS_DESCRIPTOR)
        field(QUALIFICATIONS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // The loop ends only when findNextFieldIndex returns null; keys not described above are
        // skipped with skipValue.
        loop@while (true) {
            when (findNextFieldIndex()) {
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                NUMRESULTS_DESCRIPTOR.index -> builder.numResults = deserializeInt()
                QUALIFICATIONS_DESCRIPTOR.index -> {
                    builder.qualifications = deserializer.deserializeList(QUALIFICATIONS_DESCRIPTOR) {
                        val col0 = mutableListOf<Qualification>()
                        while (hasNextElement()) {
                            // A null entry is consumed with deserializeNull and not added, so the
                            // resulting list can be shorter than the JSON array.
                            if (nextHasValue()) {
                                val el0 = deserializeQualificationDocument(deserializer)
                                col0.add(el0)
                            } else {
                                deserializeNull()
                            }
                        }
                        col0
                    }
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
