package aws.sdk.kotlin.services.mturk.transform

import aws.sdk.kotlin.services.mturk.model.ServiceFault
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.http.readAll
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class ServiceFaultDeserializer : HttpDeserialize<ServiceFault> {
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): ServiceFault {
        val response = call.response
        val builder = ServiceFault.Builder()
        // If there is no body, both message and turkErrorCode stay unset on the built
        // ServiceFault.
        response.body.readAll()?.let { payload ->
            deserializeServiceFaultError(builder, payload)
        }
        return builder.build()
    }
}
