/*
 * Turns a ListHitsForQualificationType HTTP response into a response object or an exception. The
 * deserializer class checks the status first; a non-success status goes to
 * throwListHitsForQualificationTypeError, which never returns, so the body parser runs only for
 * successful responses. On success the JSON body, when present, is read field by field into a
 * builder, which gets correctErrors before build.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.Hit
import aws.sdk.kotlin.services.mturk.model.ListHitsForQualificationTypeResponse
import aws.sdk.kotlin.services.mturk.model.MTurkException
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

internal class ListHITsForQualificationTypeOperationDeserializer : HttpDeserializer.NonStreaming<ListHitsForQualificationTypeResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListHitsForQualificationTypeResponse {
        if (!call.response.status.isSuccess()) {
            throwListHitsForQualificationTypeError(context, call, payload)
        }

        val builder = ListHitsForQualificationTypeResponse.Builder()
        // A null payload skips parsing, so the builder reaches correctErrors and build with no
        // fields set.
        if (payload != null) {
            deserializeListHITsForQualificationTypeOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Always throws: the exception matching the error code, or an MTurkException when the code is
 * unknown or the body cannot be parsed.
 */
internal fun throwListHitsForQualificationTypeError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload is reattached so the per-code deserializers and the metadata read the same body.
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    // If the error envelope cannot be parsed, the parse exception becomes the cause of a generic
    // MTurkException, whose metadata is set with no error details.
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val base = MTurkException("Failed to parse response as 'awsJson1_1' error", ex)
        setAseErrorMetadata(base, wrappedCall.response, null)
        throw base
    }

    // Only "RequestError" and "ServiceFault" map to their own exception types; any other code
    // becomes a plain MTurkException carrying the parsed message.
    val ex = when (errorDetails.code) {
        "RequestError" -> RequestErrorDeserializer().deserialize(context, wrappedCall, payload)
        "ServiceFault" -> ServiceFaultDeserializer().deserialize(context, wrappedCall, payload)
        else -> MTurkException(errorDetails.message)
    }
    // The same metadata step runs for whichever exception the when produced, using the response
    // that has the payload reattached.
    setAseErrorMetadata(ex, wrappedResponse, errorDetails)
    throw ex
}

internal fun deserializeListHITsForQualificationTypeOperationBody(builder: ListHitsForQualificationTypeResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val HITS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("HITs"))
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val NUMRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("NumResults"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(HITS_DESCRIPTOR)
        field(NEXTTOKEN_DESCRIPTOR)
        field(NUMRESULTS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Each pass reads one key; findNextFieldIndex returns null at the end of the object, which
        // leaves the labeled loop, and unrecognized keys are skipped rather than failing the
        // parse.
        loop@while (true) {
            when (findNextFieldIndex()) {
                // For example, "HITs": [h1, null, h2] produces a list of two Hit objects, since
                // null entries never reach col0.
                HITS_DESCRIPTOR.index -> builder.hits = deserializer.deserializeList(HITS_DESCRIPTOR) {
                    val col0 = mutableListOf<Hit>()
                    while (hasNextElement()) {
                        // Null elements are consumed and dropped.
                        if (nextHasValue()) {
                            col0.add(deserializeHitDocument(deserializer))
                        } else {
                            deserializeNull()
                        }
                    }
                    col0
                }
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                // NumResults is read as an Int as it appears in the body; it is not checked
                // against the length of the HITs list.
                NUMRESULTS_DESCRIPTOR.index -> builder.numResults = deserializeInt()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
