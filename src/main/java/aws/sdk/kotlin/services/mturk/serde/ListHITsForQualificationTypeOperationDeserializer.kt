package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.ListHitsForQualificationTypeResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ListHITsForQualificationTypeOperationDeserializer : HttpDeserializer.NonStreaming<ListHitsForQualificationTypeResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListHitsForQualificationTypeResponse {
        // The error path returns Nothing, so everything below runs only for a successful status.
        if (!call.response.status.isSuccess()) {
            throwListHitsForQualificationTypeError(context, call, payload)
        }

        val builder = ListHitsForQualificationTypeResponse.Builder()
        // A success with no body leaves the builder at its defaults; correctErrors and build still
        // run.
        if (payload != null) {
            deserializeListHITsForQualificationTypeOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
