/*
 * Builds a RequestError from a JSON error payload. The error dispatch uses it when the parsed code
 * is "RequestError". The class creates the builder and delegates field reading to the function
 * below. That function fills at most the message and TurkErrorCode from matching JSON keys.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.RequestError
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class RequestErrorDeserializer : HttpDeserializer.NonStreaming<RequestError> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): RequestError {
        val builder = RequestError.Builder()

        // A null payload yields an error with none of its fields set.
        payload?.let {
            deserializeRequestErrorError(builder, it)
        }

        builder.correctErrors()

        return builder.build()
    }
}

internal fun deserializeRequestErrorError(builder: RequestError.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    val TURKERRORCODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TurkErrorCode"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
        field(TURKERRORCODE_DESCRIPTOR)
    }
    // Keys may arrive in any order. Unknown keys are skipped so the reader stays aligned, and a
    // null index marks the end of the object.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // If a key repeats, the later value overwrites the earlier one, because each match
                // assigns directly to the builder.
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                TURKERRORCODE_DESCRIPTOR.index -> builder.turkErrorCode = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
