package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.ListWorkersWithQualificationTypeResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class ListWorkersWithQualificationTypeOperationDeserializer : HttpDeserializer.NonStreaming<ListWorkersWithQualificationTypeResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListWorkersWithQualificationTypeResponse {
        // This call always throws for a non-success status, so parsing below never sees an error
        // body.
        if (!call.response.status.isSuccess()) throwListWorkersWithQualificationTypeError(context, call, payload)

        val builder = ListWorkersWithQualificationTypeResponse.Builder()
        // A missing payload leaves every field unset instead of raising an error.
        if (payload != null) {
            deserializeListWorkersWithQualificationTypeOperationBody(builder, payload)
        }

        // Fills defaults for required members absent from the body so build does not fail.
        builder.correctErrors()

        return builder.build()
    }
}
