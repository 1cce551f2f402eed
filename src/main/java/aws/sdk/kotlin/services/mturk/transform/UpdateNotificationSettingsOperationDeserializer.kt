package aws.sdk.kotlin.services.mturk.transform

import aws.sdk.kotlin.services.mturk.model.UpdateNotificationSettingsResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserialize
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class UpdateNotificationSettingsOperationDeserializer : HttpDeserialize<UpdateNotificationSettingsResponse> {
    
    /**
     * This response has no fields, so a successful call yields an empty response. A non-success
     * status throws before the builder is reached.
     */
    override suspend fun deserialize(context: ExecutionContext, call: HttpCall): UpdateNotificationSettingsResponse {
        val response = call.response
        if (!response.status.isSuccess()) throwUpdateNotificationSettingsError(context, call)
        
        val builder = UpdateNotificationSettingsResponse.Builder()
        
        return builder.build()
    }
}
