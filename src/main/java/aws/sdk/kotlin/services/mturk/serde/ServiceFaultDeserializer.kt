/*
 * Builds a ServiceFault error from a JSON error payload. deserialize creates a builder, lets
 * deserializeServiceFaultError copy the Message and TurkErrorCode members into it when a payload
 * exists, then calls correctErrors before build. A missing payload yields a fault with neither
 * field taken from a body.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.ServiceFault
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

public class ServiceFaultDeserializer : HttpDeserializer.NonStreaming<ServiceFault> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ServiceFault {
        val builder = ServiceFault.Builder()
        // With a null payload the parse is skipped and the builder stays as created.
        payload?.let {
            deserializeServiceFaultError(builder, it)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun deserializeServiceFaultError(builder: ServiceFault.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    val TURKERRORCODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TurkErrorCode"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
        field(TURKERRORCODE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Members not in OBJ_DESCRIPTOR fall to skipValue, so extra fields in the error body
            // are ignored. A repeated member overwrites the earlier value.
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                TURKERRORCODE_DESCRIPTOR.index -> builder.turkErrorCode = deserializeString()
                // A null index marks the end of the object and is the only exit from the loop.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
