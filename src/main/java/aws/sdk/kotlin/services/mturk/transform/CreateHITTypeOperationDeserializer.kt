package aws.sdk.kotlin.services.mturk.transform

import aws.sdk.kotlin.services.mturk.model.CreateHitTypeResponse
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class CreateHITTypeOperationDeserializer : HttpDeserialize<CreateHitTypeResponse> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): CreateHitTypeResponse {
        val response = call.response
        // Any non-success status throws here, because the error helper returns Nothing, so the
        // builder below only ever sees successful responses.
        if (!response.status.isSuccess()) {
            throwCreateHitTypeError(context, call)
        }

        val builder = CreateHitTypeResponse.Builder()

        // A null body is not an error: the response is built with every field left unset.
        response.body.readAll()?.let {
            deserializeCreateHITTypeOperationBody(builder, it)
        }

        return builder.build()
    }
}
