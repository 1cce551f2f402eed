/*
 * Builds the HTTP request for the review-policy-results listing call: a POST to the root path
 * whose body is the serialized input. The JSON 1.1 content type is added only when the body isn't
 * empty.
 */
package aws.sdk.kotlin.services.mturk.transform

import aws.sdk.kotlin.services.mturk.model.ListReviewPolicyResultsForHitRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class ListReviewPolicyResultsForHITOperationSerializer : HttpSerialize<ListReviewPolicyResultsForHitRequest> {
    override suspend fun serialize(context: ExecutionContext, input: ListReviewPolicyResultsForHitRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }
        val payload = serializeListReviewPolicyResultsForHITOperationBody(context, input)
        builder.body = ByteArrayContent(payload)
        if (builder.body !is HttpBody.Empty) {
            // setMissing leaves any Content-Type already set on the builder in place.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
