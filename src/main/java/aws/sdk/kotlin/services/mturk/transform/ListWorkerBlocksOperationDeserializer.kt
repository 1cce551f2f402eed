package aws.sdk.kotlin.services.mturk.transform

import aws.sdk.kotlin.services.mturk.model.ListWorkerBlocksResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class ListWorkerBlocksOperationDeserializer : HttpDeserialize<ListWorkerBlocksResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): ListWorkerBlocksResponse {
        val response = call.response

        // clients must map the given http status code in the response to an error
        if (!response.status.isSuccess()) {
            // throwListWorkerBlocksError returns Nothing, so a non-success status never reaches
            // the body parsing below.
            throwListWorkerBlocksError(context, call)
        }

        val builder = ListWorkerBlocksResponse.Builder()
        // When readAll yields null, parsing is skipped and build() returns a response with no
        // fields set.
        call.response.body.readAll()?.let {
            deserializeListWorkerBlocksOperationBody(builder, it)
        }

        return builder.build()
    }
}
