package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.RequestError
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Builds a RequestError from the error body. Status and headers are not read.
 */
internal class RequestErrorDeserializer : HttpDeserializer.NonStreaming<RequestError> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): RequestError {
        val builder = RequestError.Builder()

        // A null payload leaves message and turkErrorCode unset, but correctErrors still runs
        // before build.
        payload?.let {
            deserializeRequestErrorError(builder, it)
        }

        builder.correctErrors()

        return builder.build()
    }
}
