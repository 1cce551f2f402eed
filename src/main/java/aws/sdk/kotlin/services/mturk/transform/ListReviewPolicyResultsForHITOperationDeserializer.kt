package aws.sdk.kotlin.services.mturk.transform

import aws.sdk.kotlin.services.mturk.model.ListReviewPolicyResultsForHitResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ListReviewPolicyResultsForHITOperationDeserializer : HttpDeserialize<ListReviewPolicyResultsForHitResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): ListReviewPolicyResultsForHitResponse {
        val response = call.response
        // Non-success statuses never reach the builder, because the error helper returns Nothing
        // and always throws.
        if (!response.status.isSuccess()) throwListReviewPolicyResultsForHitError(context, call)

        val builder = ListReviewPolicyResultsForHitResponse.Builder()

        val payload = response.body.readAll()
        // A null body still yields a response, with every member left unset.
        if (payload != null) {
            deserializeListReviewPolicyResultsForHITOperationBody(builder, payload)
        }

        return builder.build()
    }
}
