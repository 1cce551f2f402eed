/*
 * Turns an HTTP reply to the review-policy-results listing call into either a filled
 * ListReviewPolicyResultsForHitResponse or a thrown MTurkException. The operation deserializer
 * checks the status first and hands failures to throwListReviewPolicyResultsForHitError. That
 * function reads the body once, picks an error type from the parsed error code and attaches error
 * metadata before throwing. Successful bodies go to
 * deserializeListReviewPolicyResultsForHITOperationBody, which walks the JSON object and writes
 * each known field into the shared builder.
 */
package aws.sdk.kotlin.services.mturk.transform

import aws.sdk.kotlin.services.mturk.model.ListReviewPolicyResultsForHitResponse
import aws.sdk.kotlin.services.mturk.model.MTurkException
import aws.smithy.kotlin.runtime.awsprotocol.json.RestJsonErrorDeserializer
import aws.smithy.kotlin.runtime.awsprotocol.setAseErrorMetadata
import aws.smithy.kotlin.runtime.awsprotocol.withPayload
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class ListReviewPolicyResultsForHITOperationDeserializer : HttpDeserialize<ListReviewPolicyResultsForHitResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): ListReviewPolicyResultsForHitResponse {
        val response = call.response
        // The error helper returns Nothing, so a non-success status never reaches the body parsing
        // below.
        if (!response.status.isSuccess()) throwListReviewPolicyResultsForHitError(context, call)

        val builder = ListReviewPolicyResultsForHitResponse.Builder()

        val payload = response.body.readAll()
        // With no body, the response is built with every field left unset.
        if (payload != null) {
            deserializeListReviewPolicyResultsForHITOperationBody(builder, payload)
        }

        return builder.build()
    }
}

internal suspend fun throwListReviewPolicyResultsForHitError(context: ExecutionContext, call: HttpCall): Nothing {
    val payload = call.response.body.readAll()
    // The body stream has already been consumed, so a copy of the response carrying the read bytes
    // is passed on to the per-code deserializers and to the metadata step.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error body itself can't be parsed, a generic exception is thrown with the cause
        // kept and metadata set without error details.
        throw MTurkException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // Only the codes "RequestError" and "ServiceFault" get typed exceptions; any other code,
    // including a missing one, yields a plain MTurkException with the parsed message.
    val ex = when (errorDetails.code) {
        "RequestError" -> RequestErrorDeserializer().deserialize(context, wrappedCall)
        "ServiceFault" -> ServiceFaultDeserializer().deserialize(context, wrappedCall)
        else -> MTurkException(errorDetails.message)
    }

    // Metadata is attached for every branch, so typed and generic errors carry the same response
    // details.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeListReviewPolicyResultsForHITOperationBody(builder: ListReviewPolicyResultsForHitResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)

    // The descriptors map JSON keys to serial kinds; their indices come from the order in which
    // they are registered in OBJ_DESCRIPTOR, and the when below matches on those indices.
    val ASSIGNMENTREVIEWPOLICY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("AssignmentReviewPolicy"))
    val ASSIGNMENTREVIEWREPORT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("AssignmentReviewReport"))
    val HITID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("HITId"))
    val HITREVIEWPOLICY_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("HITReviewPolicy"))
    val HITREVIEWREPORT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("HITReviewReport"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ASSIGNMENTREVIEWPOLICY_DESCRIPTOR)
        field(ASSIGNMENTREVIEWREPORT_DESCRIPTOR)
        field(HITID_DESCRIPTOR)
        field(HITREVIEWPOLICY_DESCRIPTOR)
        field(HITREVIEWREPORT_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Struct-valued fields are delegated to nested document deserializers that read from
            // the same deserializer, while string fields are read inline.
            when (findNextFieldIndex()) {
                ASSIGNMENTREVIEWPOLICY_DESCRIPTOR.index -> builder.assignmentReviewPolicy = deserializeReviewPolicyDocument(deserializer)
                ASSIGNMENTREVIEWREPORT_DESCRIPTOR.index -> builder.assignmentReviewReport = deserializeReviewReportDocument(deserializer)
                HITID_DESCRIPTOR.index -> builder.hitId = deserializeString()
                HITREVIEWPOLICY_DESCRIPTOR.index -> builder.hitReviewPolicy = deserializeReviewPolicyDocument(deserializer)
                HITREVIEWREPORT_DESCRIPTOR.index -> builder.hitReviewReport = deserializeReviewReportDocument(deserializer)
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                // A null index marks the end of the object; keys with no matching descriptor fall
                // to the else branch and are skipped instead of failing.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
