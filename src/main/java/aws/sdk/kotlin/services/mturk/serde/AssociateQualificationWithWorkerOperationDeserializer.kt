package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.AssociateQualificationWithWorkerResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class AssociateQualificationWithWorkerOperationDeserializer : HttpDeserializer.NonStreaming<AssociateQualificationWithWorkerResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): AssociateQualificationWithWorkerResponse {
        // A non-success status never returns from here, because the error helper returns Nothing
        // and always throws.
        if (!call.response.status.isSuccess()) throwAssociateQualificationWithWorkerError(context, call, payload)

        // The success response has no modeled members, so the payload is not read.
        val builder = AssociateQualificationWithWorkerResponse.Builder()
        
        builder.correctErrors()
        return builder.build()
    }   
}
