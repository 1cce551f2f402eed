/*
 * Turns an HTTP reply to the MTurk ListWorkerBlocks call into a ListWorkerBlocksResponse, or
 * throws a typed exception when the status is not a success. The class checks the status first:
 * failures go to throwListWorkerBlocksError, which never returns, and successes go to
 * deserializeListWorkerBlocksOperationBody, which fills a builder from the JSON body. Error
 * parsing reads the error code from the headers and body, then hands the same bytes to a per-code
 * deserializer. Either way the thrown exception carries metadata taken from the response.
 */
package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.ListWorkerBlocksResponse
import aws.sdk.kotlin.services.mturk.model.MTurkException
import aws.sdk.kotlin.services.mturk.model.WorkerBlock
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

class ListWorkerBlocksOperationDeserializer : HttpDeserializer.NonStreaming<ListWorkerBlocksResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListWorkerBlocksResponse {
        // throwListWorkerBlocksError returns Nothing, so for an error status nothing below this
        // line runs.
        if (!call.response.status.isSuccess()) throwListWorkerBlocksError(context, call, payload)

        val builder = ListWorkerBlocksResponse.Builder()
        // With a null payload no body fields are set, but correctErrors and build still run on the
        // empty builder.
        if (payload != null) {
            deserializeListWorkerBlocksOperationBody(builder, payload)
        }

        builder.correctErrors()

        return builder.build()
    }
}

internal fun throwListWorkerBlocksError(context: ExecutionContext, call: HttpCall, payload: ByteArray?): Nothing {
    // The call is copied with a response whose body is these bytes, so the per-code deserializers
    // and the metadata both read the same payload.
    val responseWithPayload = call.response.withPayload(payload)
    val callWithPayload = call.copy(response = responseWithPayload)

    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        val err = MTurkException("Failed to parse response as 'awsJson1_1' error", ex)
        err.setAseErrorMetadata(callWithPayload.response, null)
        throw err
    }

    // For example, code "RequestError" is rebuilt by RequestErrorDeserializer; any code not listed
    // becomes a plain MTurkException with the parsed message.
    val ex = when (errorDetails.code) {
        "RequestError" -> RequestErrorDeserializer().deserialize(context, callWithPayload, payload)
        "ServiceFault" -> ServiceFaultDeserializer().deserialize(context, callWithPayload, payload)
        else -> MTurkException(errorDetails.message)
    }
    ex.setAseErrorMetadata(responseWithPayload, errorDetails)
    throw ex
}

internal fun deserializeListWorkerBlocksOperationBody(builder: ListWorkerBlocksResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    // findNextFieldIndex below reports which of the fields registered in OBJ_DESCRIPTOR the next
    // JSON key names.
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val NUMRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("NumResults"))
    val WORKERBLOCKS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("WorkerBlocks"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NEXTTOKEN_DESCRIPTOR)
        field(NUMRESULTS_DESCRIPTOR)
        field(WORKERBLOCKS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Reads keys until findNextFieldIndex returns null at the end of the object; unknown keys
        // are skipped, so extra fields in the reply do not fail parsing.
        loop@while (true) {
            when (findNextFieldIndex()) {
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                NUMRESULTS_DESCRIPTOR.index -> builder.numResults = deserializeInt()
                WORKERBLOCKS_DESCRIPTOR.index -> builder.workerBlocks =
                    deserializer.deserializeList(WORKERBLOCKS_DESCRIPTOR) {
                        val col0 = mutableListOf<WorkerBlock>()
                        while (hasNextElement()) {
                            // JSON null elements are consumed and dropped, so [block, null, block]
                            // yields a list of two.
                            if (nextHasValue()) {
                                val el0 = deserializeWorkerBlockDocument(deserializer)

                                col0.add(el0)
                            } else {
                                deserializeNull()
                            }
                        }
                        col0
                    }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
