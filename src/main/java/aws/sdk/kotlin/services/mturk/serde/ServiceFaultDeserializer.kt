package aws.sdk.kotlin.services.mturk.serde

import aws.sdk.kotlin.services.mturk.model.ServiceFault
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

public class ServiceFaultDeserializer : HttpDeserializer.NonStreaming<ServiceFault> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): ServiceFault {
        val builder = ServiceFault.Builder()
        // If there is no body, both message and turkErrorCode stay unset on the built
        // ServiceFault.
        payload?.let {
            deserializeServiceFaultError(builder, it)
        }
        builder.correctErrors()
        return builder.build()
    }
}
