/*
 * Turns the HTTP response of a ListWorkerBlocks call into a ListWorkerBlocksResponse, or into a
 * thrown exception. The deserialize method checks the status first: a non-success status is routed
 * to throwListWorkerBlocksError, and a success status fills a builder from the JSON body. The
 * error path picks a specific exception type by the error code. The body parser reads NextToken,
 * NumResults and a WorkerBlocks list, and each list element is parsed by
 * deserializeWorkerBlockDocument.
 */
package aws.sdk.kotlin.services.mturk.transform

import aws.sdk.kotlin.services.mturk.model.ListWorkerBlocksResponse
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
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

public class ListWorkerBlocksOperationDeserializer : HttpDeserialize<ListWorkerBlocksResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): ListWorkerBlocksResponse {
        val response = call.response

        // clients must map the given http status code in the response to an error
        if (!response.status.isSuccess()) {
            // throwListWorkerBlocksError returns Nothing, so control never falls through to the
            // success parsing below.
            throwListWorkerBlocksError(context, call)
        }

        val builder = ListWorkerBlocksResponse.Builder()
        // When readAll yields null, no parsing happens and the built response has every field left
        // unset.
        call.response.body.readAll()?.let {
            deserializeListWorkerBlocksOperationBody(builder, it)
        }

        return builder.build()
    }
}

internal suspend fun throwListWorkerBlocksError(context: ExecutionContext, call: HttpCall): Nothing {
    // The body can be read only once here, so the bytes are kept and re-attached through
    // withPayload. The per-code deserializers can then read them again from wrappedCall.
    val payload = call.response.body.readAll()
    val wrappedResponse = call.response.withPayload(payload)
    val wrappedCall = call.copy(response = wrappedResponse)
    val errorDetails = try {
        RestJsonErrorDeserializer.deserialize(call.response.headers, payload)
    } catch (ex: Exception) {
        // Any parse failure becomes a generic MTurkException that keeps the cause. Its metadata is
        // attached with null error details because none could be read.
        throw MTurkException("Failed to parse response as 'awsJson1_1' error", ex).also {
            setAseErrorMetadata(it, wrappedResponse, null)
        }
    }

    // Only "RequestError" and "ServiceFault" get dedicated types; any other code, including an
    // absent one, falls back to MTurkException carrying the parsed message.
    val exception = when (errorDetails.code) {
        "RequestError" -> RequestErrorDeserializer().deserialize(context, wrappedCall)

        "ServiceFault" -> ServiceFaultDeserializer().deserialize(context, wrappedCall)

        else -> MTurkException(errorDetails.message)
    }

    // Metadata is attached after construction, so every branch, including the generic fallback,
    // carries the response and parsed error details.
    setAseErrorMetadata(exception, wrappedResponse, errorDetails)
    throw exception
}

@Suppress("UNUSED_VARIABLE")
internal fun deserializeListWorkerBlocksOperationBody(builder: ListWorkerBlocksResponse.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val NEXTTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextToken"))
    val NUMRESULTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("NumResults"))
    val WORKERBLOCKS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.List, JsonSerialName("WorkerBlocks"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NEXTTOKEN_DESCRIPTOR)
        field(NUMRESULTS_DESCRIPTOR)
        field(WORKERBLOCKS_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Fields may arrive in any order; the loop ends only when findNextFieldIndex returns null,
        // and unrecognised fields are skipped rather than failing.
        loop@while (true) {
            when (findNextFieldIndex()) {
                NEXTTOKEN_DESCRIPTOR.index -> builder.nextToken = deserializeString()
                NUMRESULTS_DESCRIPTOR.index -> builder.numResults = deserializeInt()
                WORKERBLOCKS_DESCRIPTOR.index -> builder.workerBlocks = buildList {
                    deserializer.deserializeList(WORKERBLOCKS_DESCRIPTOR) {
                        while (hasNextElement()) {
                            // JSON nulls in the array are consumed and dropped, so [a, null, b]
                            // yields a two-element list.
                            val el0 = if (nextHasValue()) {
                                deserializeWorkerBlockDocument(deserializer)
                            } else {
                                deserializeNull()
                                null
                            }
                            if (el0 != null) {
                                add(el0)
                            }
                        }
                    }
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
