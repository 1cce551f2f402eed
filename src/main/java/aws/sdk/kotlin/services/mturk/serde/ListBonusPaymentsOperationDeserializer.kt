/*
 * Turns an HTTP response for listing bonus payments into either a ListBonusPaymentsResponse or a
 * thrown MTurkException. deserialize checks the status first. A failing status goes to
 * throwListBonusPaymentsError, which never returns. A successful status has its body read by
 * deserializeListBonusPaymentsOperationBody, which walks the top-level JSON object and hands each
 * element of the BonusPayments array to deserializeBonusPaymentDocument on the same deserializer.
 * Nothing is kept between calls, since every descriptor is built afresh inside each function.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.BonusPayment
import aws.sdk.kotlin.services.mturk.model.ListBonusPaymentsResponse
import aws.sdk.kotlin.services.mturk.model.MTurkException
import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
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
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class ListBonusPaymentsOperationDeserializer : HttpDeserializer.NonStreaming<ListBonusPaymentsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListBonusPaymentsResponse {
        // The error path always throws, so the body is parsed only for a successful status.
        if (!call.response.status.isSuccess()) throwListBonusPaymentsError(context, call, payload)

        val builder = ListBonusPaymentsResponse.Builder()
        // A null payload leaves every field unset.
        if (payload != null) {
            deserializeListBonusPaymentsOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Always throws and never returns. When the error code names a known error, it throws the
 * exception that code's deserializer builds from the body; otherwise it throws a plain
 * MTurkException with the service's message.
 */
internal fun throwListBonusPaymentsError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // wrappedCall pairs the original call with this response, and both the per-code deserializers
    // and setAseErrorMetadata receive the wrapped form.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // A body that cannot be parsed as an error still produces an MTurkException. The parse failure
    // is its cause, and its metadata comes from the response alone, because no error details
    // exist.
    val details: ErrorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw MTurkException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedCall.response, null)
        }
    }

    // Codes are matched as exact strings. For example, "ServiceFault" picks
    // ServiceFaultDeserializer, while any other code, including one that differs only in case,
    // falls to the generic exception.
    val e: MTurkException = when (details.code) {
        "RequestError" -> RequestErrorDeserializer().deserialize(context, wrappedCall, payload)
        "ServiceFault" -> ServiceFaultDeserializer().deserialize(context, wrappedCall, payload)
        else -> MTurkException(details.message)
    }
    // Metadata is set after construction in every branch, so the generic exception carries the
    // same response details as the specific ones.
    setAseErrorMetadata(e, wrappedResponse, details)
    throw e
}

internal fun deserializeListBonusPaymentsOperationBody(builder: ListBonusPaymentsResponse.Builder, payload: ByteArray) {
    val deserializer = aws.smithy.kotlin.runtime.serde.json.JsonDeserializer(payload)

    val BONUSPAYMENTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("BonusPayments"))

    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))

    val NUMRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("NumResults"))

    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(BONUSPAYMENTS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(NUMRESULTS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // Each BonusPayments key starts a new list, so if the key appeared twice, the
                // later array would replace the earlier one.
                BONUSPAYMENTS_DESCRIPTOR.index -> builder.bonusPayments = buildList<BonusPayment> {
                    deserializer.deserializeList(BONUSPAYMENTS_DESCRIPTOR) {
                        while (hasNextElement()) {
                            // JSON nulls inside the array are consumed and dropped, so an array of
                            // a null and one object yields a one-element list.
                            if (nextHasValue()) { add(deserializeBonusPaymentDocument(deserializer)) } else { deserializeNull() }
                        }
                    }
                }
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                // NumResults is stored exactly as received and is not checked against the length
                // of the list.
                NUMRESULTS_DESCRIPTOR.index -> builder.numResults = deserializeInt()
                // A null index ends the object. Unknown keys take the else branch and are skipped.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
