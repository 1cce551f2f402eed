package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.AcceptQualificationRequestResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Deserializes the empty success response, handing any non-2xx status to the error path first.
 */
internal class AcceptQualificationRequestOperationDeserializer : HttpDeserializer.NonStreaming<AcceptQualificationRequestResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): AcceptQualificationRequestResponse {
        val response = call.response
        // Error path returns Nothing, so the builder below only runs for success statuses.
        if (!response.status.isSuccess()) throwAcceptQualificationRequestError(context, call, payload)
        // The success payload is never read; the response carries no fields.
        val builder = AcceptQualificationRequestResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
