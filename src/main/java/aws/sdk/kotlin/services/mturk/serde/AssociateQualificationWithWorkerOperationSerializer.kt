package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.AssociateQualificationWithWorkerRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class AssociateQualificationWithWorkerOperationSerializer : HttpSerializer.NonStreaming<AssociateQualificationWithWorkerRequest> {
    override fun serialize(context: ExecutionContext, input: AssociateQualificationWithWorkerRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()

        // Every request is a POST to the root path, with all parameters in the JSON body.
        builder.method = HttpMethod.POST
        builder.url {
            path.encoded = "/"
        }
        val payload = serializeAssociateQualificationWithWorkerOperationBody(context, input)
        builder.body = HttpBody.fromBytes(payload)
                // Content-Type is added only when there is a body, and setMissing keeps any value
                // already set.
                if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.1")
        }
        return builder
    }
}
