package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.RejectQualificationRequestResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class RejectQualificationRequestOperationDeserializer : HttpDeserializer.NonStreaming<RejectQualificationRequestResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): RejectQualificationRequestResponse {
        val response = call.response
        // throwRejectQualificationRequestError returns Nothing, so a non-2xx status never reaches
        // the builder below.
        if (!response.status.isSuccess()) { throwRejectQualificationRequestError(context, call, payload) }

        // A successful response carries no fields to read, so the payload is ignored and an empty
        // response is built.
        val builder = RejectQualificationRequestResponse.Builder()
        builder.correctErrors()
        return builder.build()
    }
}
