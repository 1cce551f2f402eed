/*
 * Turns the HTTP response of a list-HITs call into a ListHitsResponse, or throws an
 * MTurkException. On a success status, deserialize fills a fresh builder from the JSON body, then
 * calls correctErrors and build. On any other status it hands off to throwListHitsError, which
 * reads the error code and picks an exception. The body parser walks the JSON object key by key
 * and matches each key to a local field descriptor by index.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.Hit
import aws.sdk.kotlin.services.mturk.model.ListHitsResponse
import aws.sdk.kotlin.services.mturk.model.MTurkException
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

internal class ListHITsOperationDeserializer : HttpDeserializer.NonStreaming<ListHitsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListHitsResponse {
        if (!call.response.status.isSuccess()) {
            // throwListHitsError returns Nothing, so on a non-success status control never reaches
            // the builder below.
            throwListHitsError(context, call, payload)
        }

        val builder = ListHitsResponse.Builder()
        // A null payload leaves every field unset.
        if (payload != null) {
            deserializeListHITsOperationBody(builder, payload)
        }
        // correctErrors runs on every successful path before build, including when the payload was
        // null.
        builder.correctErrors()
        return builder.build()
    }
}

private fun throwListHitsError(
    context: ExecutionContext,
    call: HttpCall,
    payload: ByteArray?
): Nothing {
    // The body bytes are attached to a copy of the call, so member deserializers and the error
    // metadata can read the body through wrappedCall and wrappedResponse.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // If the error body itself cannot be parsed, the parse exception becomes the cause and
        // metadata is set with null details, because no code or message was read.
        val base = MTurkException("Failed to parse response as 'awsJson1_1' error", ex)
        setAseErrorMetadata(base, wrappedCall.response, null)
        throw base
    }

    // Only the two listed codes get their own deserializer. Any other code, including an
    // unrecognised one, becomes a generic MTurkException carrying the parsed message.
    val ex = when (errorDetails.code) {
        "RequestError" -> RequestErrorDeserializer().deserialize(context, wrappedCall, payload)
        "ServiceFault" -> ServiceFaultDeserializer().deserialize(context, wrappedCall, payload)
        else -> MTurkException(errorDetails.message)
    }

    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

private fun deserializeListHITsOperationBody(builder: ListHitsResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val HITS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("HITs"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val NUMRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("NumResults"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(HITS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(NUMRESULTS_DESCRIPTOR)
    }

    // findNextFieldIndex gives a descriptor's index for a known key and null at the end of the
    // object. Unknown keys fall to skipValue, so extra or reordered keys do not break parsing.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when (findNextFieldIndex()) {
                HITS_DESCRIPTOR.index -> builder.hits = deserializer.deserializeList(HITS_DESCRIPTOR) {
                    // For a body like [h1, null, h2], this list ends up holding two Hits.
                    val col0 = mutableListOf<Hit>()
                    while (hasNextElement()) {
                        // null elements are consumed and skipped
                        val el0 = if (nextHasValue()) { deserializeHitDocument(deserializer) } else { deserializeNull(); continue }
                        col0.add(el0)
                    }
                    col0
                }

                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                NUMRESULTS_DESCRIPTOR.index -> builder.numResults = deserializeInt()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
