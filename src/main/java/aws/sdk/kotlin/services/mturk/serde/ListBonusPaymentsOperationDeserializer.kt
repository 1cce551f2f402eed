package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.ListBonusPaymentsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ListBonusPaymentsOperationDeserializer : HttpDeserializer.NonStreaming<ListBonusPaymentsResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ListBonusPaymentsResponse {
        // The error path always throws, so the body is parsed only for a successful status.
        if (!call.response.status.isSuccess()) throwListBonusPaymentsError(context, call, payload)

        val builder = ListBonusPaymentsResponse.Builder()
        // A null payload leaves every field unset.
        if (payload != null) {
            deserializeListBonusPaymentsOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
