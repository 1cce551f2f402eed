package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.GetQualificationTypeResponse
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
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Turns a GetQualificationType result into a response, or throws a service exception.
 */
internal class GetQualificationTypeOperationDeserializer : HttpDeserializer.NonStreaming<GetQualificationTypeResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): GetQualificationTypeResponse {
        // The error path always throws, so the body is parsed only for a successful status.
        if (!call.response.status.isSuccess()) throwGetQualificationTypeError(context, call, payload)

        val builder = GetQualificationTypeResponse.Builder()
        // A null payload leaves qualificationType unset.
        if (payload != null) {
            deserializeGetQualificationTypeOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Always throws: the exception matching the error code, or an MTurkException when the code is
 * unknown or the body cannot be parsed.
 */
internal fun throwGetQualificationTypeError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The payload is reattached so the per-code deserializers and the metadata read the same body.
    val wrappedResponse = call.response.withPayload(payload)
    // wrappedCall carries the same wrapped response, so the parse-failure metadata below and the
    // typed deserializers all read one body.
    val wrappedCall = call.copy(response = wrappedResponse)

    val errorDetails = try {
        // Any Exception from parsing is caught and rethrown as an MTurkException with the original
        // as its cause.
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        throw MTurkException("Failed to parse response as 'awsJson1_1' error", ex)
            .also { setAseErrorMetadata(it, wrappedCall.response, null) }
    }

    // The also runs before the throw, so the metadata is attached before the exception leaves this
    // function.
    throw when (errorDetails.code) {
        "RequestError" -> RequestErrorDeserializer().deserialize(context, wrappedCall, payload)
        "ServiceFault" -> ServiceFaultDeserializer().deserialize(context, wrappedCall, payload)
        else -> MTurkException(errorDetails.message)
    }.also { setAseErrorMetadata(it, wrappedResponse, errorDetails) }
}

/**
 * Reads the top-level object and keeps only the QualificationType key. Every other key is skipped.
 */
internal fun deserializeGetQualificationTypeOperationBody(builder: GetQualificationTypeResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // Struct kind means the value is a nested JSON object, not a string.
    val QUALIFICATIONTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("QualificationType"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(QUALIFICATIONTYPE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The nested object is read in full from the same deserializer.
                QUALIFICATIONTYPE_DESCRIPTOR.index -> builder.qualificationType = deserializeQualificationTypeDocument(deserializer)
                // Ends the loop at the closing brace. A body of {} leaves qualificationType null.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
