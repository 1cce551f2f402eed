@file:JvmName("AcceptQualificationRequestOperationSerializerKt")

package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.AcceptQualificationRequestRequest
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

/**
 * Encodes the request as a JSON object; descriptors are rebuilt on every call.
 */
internal fun serializeAcceptQualificationRequestOperationBody(context: ExecutionContext, input: AcceptQualificationRequestRequest): ByteArray {
        val serializer = JsonSerializer()
        val INTEGERVALUE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("IntegerValue"))
        val QUALIFICATIONREQUESTID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("QualificationRequestId"))
            // Fields are listed in the object descriptor before serializeStruct can write them.
            val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(INTEGERVALUE_DESCRIPTOR)
field(QUALIFICATIONREQUESTID_DESCRIPTOR)
            }

            serializer.serializeStruct(OBJ_DESCRIPTOR) {
            // Null members are skipped, not written as null: integerValue = 5 with no request id
            // gives a body holding only IntegerValue: 5, and all-null input gives an empty object.
            input.integerValue?.also{field(INTEGERVALUE_DESCRIPTOR, it)}
input.qualificationRequestId?.also{field(QUALIFICATIONREQUESTID_DESCRIPTOR, it)}
            }
        
        return serializer.toByteArray()
    }
