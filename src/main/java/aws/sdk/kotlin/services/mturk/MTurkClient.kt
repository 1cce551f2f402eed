/*
 * Sends MTurk requester operations with the JDK's HttpClient, one public method per operation.
 * Each method hands its wire operation name and a new serializer and deserializer to the private
 * call. call serializes the input, sets X-Amz-Target from the operation name, sends the bytes to
 * endpointUrl, and wraps the JDK reply in the runtime's HttpResponse for the deserializer. The
 * only state is the endpoint string and one HttpClient, both fixed at construction and shared by
 * every call. Outside this module a client comes only from the companion's invoke, which runs the
 * builder block and then rejects a null endpointUrl.
 */
package aws.sdk.kotlin.services.mturk

import aws.sdk.kotlin.services.mturk.model.AcceptQualificationRequestRequest
import aws.sdk.kotlin.services.mturk.model.AcceptQualificationRequestResponse
import aws.sdk.kotlin.services.mturk.model.ApproveAssignmentRequest
import aws.sdk.kotlin.services.mturk.model.ApproveAssignmentResponse
import aws.sdk.kotlin.services.mturk.model.AssociateQualificationWithWorkerRequest
import aws.sdk.kotlin.services.mturk.model.AssociateQualificationWithWorkerResponse
import aws.sdk.kotlin.services.mturk.model.CreateWorkerBlockRequest
import aws.sdk.kotlin.services.mturk.model.CreateWorkerBlockResponse
import aws.sdk.kotlin.services.mturk.model.DeleteHitRequest
import aws.sdk.kotlin.services.mturk.model.DeleteHitResponse
import aws.sdk.kotlin.services.mturk.model.DeleteQualificationTypeRequest
import aws.sdk.kotlin.services.mturk.model.DeleteQualificationTypeResponse
import aws.sdk.kotlin.services.mturk.model.DeleteWorkerBlockRequest
import aws.sdk.kotlin.services.mturk.model.DeleteWorkerBlockResponse
import aws.sdk.kotlin.services.mturk.model.GetQualificationTypeRequest
import aws.sdk.kotlin.services.mturk.model.GetQualificationTypeResponse
import aws.sdk.kotlin.services.mturk.model.ListBonusPaymentsRequest
import aws.sdk.kotlin.services.mturk.model.ListBonusPaymentsResponse
import aws.sdk.kotlin.services.mturk.model.ListHitsForQualificationTypeRequest
import aws.sdk.kotlin.services.mturk.model.ListHitsForQualificationTypeResponse
import aws.sdk.kotlin.services.mturk.model.ListHitsRequest
import aws.sdk.kotlin.services.mturk.model.ListHitsResponse
import aws.sdk.kotlin.services.mturk.model.ListQualificationRequestsRequest
import aws.sdk.kotlin.services.mturk.model.ListQualificationRequestsResponse
import aws.sdk.kotlin.services.mturk.model.ListReviewableHitsRequest
import aws.sdk.kotlin.services.mturk.model.ListReviewableHitsResponse
import aws.sdk.kotlin.services.mturk.model.ListWorkerBlocksRequest
import aws.sdk.kotlin.services.mturk.model.ListWorkerBlocksResponse
import aws.sdk.kotlin.services.mturk.model.ListWorkersWithQualificationTypeRequest
import aws.sdk.kotlin.services.mturk.model.ListWorkersWithQualificationTypeResponse
import aws.sdk.kotlin.services.mturk.model.NotifyWorkersRequest
import aws.sdk.kotlin.services.mturk.model.NotifyWorkersResponse
import aws.sdk.kotlin.services.mturk.model.RejectAssignmentRequest
import aws.sdk.kotlin.services.mturk.model.RejectAssignmentResponse
import aws.sdk.kotlin.services.mturk.model.RejectQualificationRequestRequest
import aws.sdk.kotlin.services.mturk.model.RejectQualificationRequestResponse
import aws.sdk.kotlin.services.mturk.model.SendTestEventNotificationRequest
import aws.sdk.kotlin.services.mturk.model.SendTestEventNotificationResponse
import aws.sdk.kotlin.services.mturk.model.UpdateExpirationForHitRequest
import aws.sdk.kotlin.services.mturk.model.UpdateExpirationForHitResponse
import aws.sdk.kotlin.services.mturk.model.UpdateHitReviewStatusRequest
import aws.sdk.kotlin.services.mturk.model.UpdateHitReviewStatusResponse
import aws.sdk.kotlin.services.mturk.serde.AcceptQualificationRequestOperationDeserializer
import aws.sdk.kotlin.services.mturk.serde.AcceptQualificationRequestOperationSerializer
import aws.sdk.kotlin.services.mturk.serde.ApproveAssignmentOperationDeserializer
import aws.sdk.kotlin.services.mturk.serde.ApproveAssignmentOperationSerializer
import aws.sdk.kotlin.services.mturk.serde.AssociateQualificationWithWorkerOperationDeserializer
import aws.sdk.kotlin.services.mturk.serde.AssociateQualificationWithWorkerOperationSerializer
import aws.sdk.kotlin.services.mturk.serde.CreateWorkerBlockOperationDeserializer
import aws.sdk.kotlin.services.mturk.serde.CreateWorkerBlockOperationSerializer
import aws.sdk.kotlin.services.mturk.serde.DeleteHITOperationDeserializer
import aws.sdk.kotlin.services.mturk.serde.DeleteHITOperationSerializer
import aws.sdk.kotlin.services.mturk.serde.DeleteQualificationTypeOperationDeserializer
import aws.sdk.kotlin.services.mturk.serde.DeleteQualificationTypeOperationSerializer
import aws.sdk.kotlin.services.mturk.serde.DeleteWorkerBlockOperationDeserializer
import aws.sdk.kotlin.services.mturk.serde.DeleteWorkerBlockOperationSerializer
import aws.sdk.kotlin.services.mturk.serde.GetQualificationTypeOperationDeserializer
import aws.sdk.kotlin.services.mturk.serde.GetQualificationTypeOperationSerializer
import aws.sdk.kotlin.services.mturk.serde.ListBonusPaymentsOperationDeserializer
import aws.sdk.kotlin.services.mturk.serde.ListBonusPaymentsOperationSerializer
import aws.sdk.kotlin.services.mturk.serde.ListHITsForQualificationTypeOperationDeserializer
import aws.sdk.kotlin.services.mturk.serde.ListHITsForQualificationTypeOperationSerializer
import aws.sdk.kotlin.services.mturk.serde.ListHITsOperationDeserializer
import aws.sdk.kotlin.services.mturk.serde.ListHITsOperationSerializer
import aws.sdk.kotlin.services.mturk.serde.ListQualificationRequestsOperationDeserializer
import aws.sdk.kotlin.services.mturk.serde.ListQualificationRequestsOperationSerializer
import aws.sdk.kotlin.services.mturk.serde.ListReviewableHITsOperationDeserializer
import aws.sdk.kotlin.services.mturk.serde.ListReviewableHITsOperationSerializer
import aws.sdk.kotlin.services.mturk.serde.ListWorkerBlocksOperationDeserializer
import aws.sdk.kotlin.services.mturk.serde.ListWorkerBlocksOperationSerializer
import aws.sdk.kotlin.services.mturk.serde.ListWorkersWithQualificationTypeOperationDeserializer
import aws.sdk.kotlin.services.mturk.serde.ListWorkersWithQualificationTypeOperationSerializer
import aws.sdk.kotlin.services.mturk.serde.NotifyWorkersOperationDeserializer
import aws.sdk.kotlin.services.mturk.serde.NotifyWorkersOperationSerializer
import aws.sdk.kotlin.services.mturk.serde.RejectAssignmentOperationDeserializer
import aws.sdk.kotlin.services.mturk.serde.RejectAssignmentOperationSerializer
import aws.sdk.kotlin.services.mturk.serde.RejectQualificationRequestOperationDeserializer
import aws.sdk.kotlin.services.mturk.serde.RejectQualificationRequestOperationSerializer
import aws.sdk.kotlin.services.mturk.serde.SendTestEventNotificationOperationDeserializer
import aws.sdk.kotlin.services.mturk.serde.SendTestEventNotificationOperationSerializer
import aws.sdk.kotlin.services.mturk.serde.UpdateExpirationForHITOperationDeserializer
import aws.sdk.kotlin.services.mturk.serde.UpdateExpirationForHITOperationSerializer
import aws.sdk.kotlin.services.mturk.serde.UpdateHITReviewStatusOperationDeserializer
import aws.sdk.kotlin.services.mturk.serde.UpdateHITReviewStatusOperationSerializer
import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.HttpStatusCode
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.http.operation.HttpSerializer
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse.BodyHandlers

/**
 * Calls the MTurk requester service. Each operation takes its request and returns its response; a
 * call the service refuses throws the MTurkException that its error maps to (RequestError,
 * ServiceFault, or MTurkException for any other code).
 */
public class MTurkClient private constructor(builder: Builder) {
    /**
     * The service endpoint that every request is posted to.
     */
    public val endpointUrl: String = requireNotNull(builder.endpointUrl) { "A non-null value must be provided for endpointUrl" }

    /**
     * Created once per client with default JDK settings and used by every operation; each call
     * goes through its blocking send.
     */
    private val http: HttpClient = HttpClient.newHttpClient()

    /**
     * Builder's constructor and build() are internal, so outside this module invoke is the only
     * way to obtain a client; after the block runs, the private constructor throws
     * IllegalArgumentException if endpointUrl is still null.
     */
    public companion object {
        /**
         * Enables MTurkClient { endpointUrl = settings.endpoint }.
         */
        public operator fun invoke(block: Builder.() -> Unit): MTurkClient = Builder().apply(block).build()
    }

    /**
     * Every operation method has this shape: the string is the service's operation name, which
     * call appends to the X-Amz-Target prefix, and the serializer and deserializer are new
     * instances for this one call. The name and both serde classes must belong to the same
     * operation, since nothing here checks that they agree.
     */
    public fun acceptQualificationRequest(input: AcceptQualificationRequestRequest): AcceptQualificationRequestResponse =
        call("AcceptQualificationRequest", input, AcceptQualificationRequestOperationSerializer(), AcceptQualificationRequestOperationDeserializer())

    public fun approveAssignment(input: ApproveAssignmentRequest): ApproveAssignmentResponse =
        call("ApproveAssignment", input, ApproveAssignmentOperationSerializer(), ApproveAssignmentOperationDeserializer())

    public fun associateQualificationWithWorker(input: AssociateQualificationWithWorkerRequest): AssociateQualificationWithWorkerResponse =
        call("AssociateQualificationWithWorker", input, AssociateQualificationWithWorkerOperationSerializer(), AssociateQualificationWithWorkerOperationDeserializer())

    public fun createWorkerBlock(input: CreateWorkerBlockRequest): CreateWorkerBlockResponse =
        call("CreateWorkerBlock", input, CreateWorkerBlockOperationSerializer(), CreateWorkerBlockOperationDeserializer())

    /**
     * The wire name writes HIT in capitals (DeleteHIT) while the Kotlin method and request class
     * use Hit; every HIT operation in this class follows the same split, and the serde class names
     * use the capitalised form.
     */
    public fun deleteHit(input: DeleteHitRequest): DeleteHitResponse =
        call("DeleteHIT", input, DeleteHITOperationSerializer(), DeleteHITOperationDeserializer())

    public fun deleteQualificationType(input: DeleteQualificationTypeRequest): DeleteQualificationTypeResponse =
        call("DeleteQualificationType", input, DeleteQualificationTypeOperationSerializer(), DeleteQualificationTypeOperationDeserializer())

    public fun deleteWorkerBlock(input: DeleteWorkerBlockRequest): DeleteWorkerBlockResponse =
        call("DeleteWorkerBlock", input, DeleteWorkerBlockOperationSerializer(), DeleteWorkerBlockOperationDeserializer())

    public fun getQualificationType(input: GetQualificationTypeRequest): GetQualificationTypeResponse =
        call("GetQualificationType", input, GetQualificationTypeOperationSerializer(), GetQualificationTypeOperationDeserializer())

    public fun listBonusPayments(input: ListBonusPaymentsRequest): ListBonusPaymentsResponse =
        call("ListBonusPayments", input, ListBonusPaymentsOperationSerializer(), ListBonusPaymentsOperationDeserializer())

    public fun listHits(input: ListHitsRequest): ListHitsResponse =
        call("ListHITs", input, ListHITsOperationSerializer(), ListHITsOperationDeserializer())

    public fun listHitsForQualificationType(input: ListHitsForQualificationTypeRequest): ListHitsForQualificationTypeResponse =
        call("ListHITsForQualificationType", input, ListHITsForQualificationTypeOperationSerializer(), ListHITsForQualificationTypeOperationDeserializer())

    public fun listQualificationRequests(input: ListQualificationRequestsRequest): ListQualificationRequestsResponse =
        call("ListQualificationRequests", input, ListQualificationRequestsOperationSerializer(), ListQualificationRequestsOperationDeserializer())

    public fun listReviewableHits(input: ListReviewableHitsRequest): ListReviewableHitsResponse =
        call("ListReviewableHITs", input, ListReviewableHITsOperationSerializer(), ListReviewableHITsOperationDeserializer())

    public fun listWorkerBlocks(input: ListWorkerBlocksRequest): ListWorkerBlocksResponse =
        call("ListWorkerBlocks", input, ListWorkerBlocksOperationSerializer(), ListWorkerBlocksOperationDeserializer())

    public fun listWorkersWithQualificationType(input: ListWorkersWithQualificationTypeRequest): ListWorkersWithQualificationTypeResponse =
        call("ListWorkersWithQualificationType", input, ListWorkersWithQualificationTypeOperationSerializer(), ListWorkersWithQualificationTypeOperationDeserializer())

    public fun notifyWorkers(input: NotifyWorkersRequest): NotifyWorkersResponse =
        call("NotifyWorkers", input, NotifyWorkersOperationSerializer(), NotifyWorkersOperationDeserializer())

    public fun rejectAssignment(input: RejectAssignmentRequest): RejectAssignmentResponse =
        call("RejectAssignment", input, RejectAssignmentOperationSerializer(), RejectAssignmentOperationDeserializer())

    public fun rejectQualificationRequest(input: RejectQualificationRequestRequest): RejectQualificationRequestResponse =
        call("RejectQualificationRequest", input, RejectQualificationRequestOperationSerializer(), RejectQualificationRequestOperationDeserializer())

    public fun sendTestEventNotification(input: SendTestEventNotificationRequest): SendTestEventNotificationResponse =
        call("SendTestEventNotification", input, SendTestEventNotificationOperationSerializer(), SendTestEventNotificationOperationDeserializer())

    /**
     * Turning expireAt into its wire form is the serializer's work; call only forwards the bytes
     * that the serializer returns.
     */
    public fun updateExpirationForHit(input: UpdateExpirationForHitRequest): UpdateExpirationForHitResponse =
        call("UpdateExpirationForHIT", input, UpdateExpirationForHITOperationSerializer(), UpdateExpirationForHITOperationDeserializer())

    public fun updateHitReviewStatus(input: UpdateHitReviewStatusRequest): UpdateHitReviewStatusResponse =
        call("UpdateHITReviewStatus", input, UpdateHITReviewStatusOperationSerializer(), UpdateHITReviewStatusOperationDeserializer())

    /**
     * Serializes the input, posts it with the operation named in X-Amz-Target, and hands the reply
     * and its payload to the deserializer, which returns the output or throws the error.
     */
    private fun <I, O> call(
        operation: String,
        input: I,
        serializer: HttpSerializer.NonStreaming<I>,
        deserializer: HttpDeserializer.NonStreaming<O>,
    ): O {
        // One context is passed to both serialize and deserialize, so anything the serializer
        // records in it is visible when the reply is read.
        val context = ExecutionContext()
        val request = serializer.serialize(context, input)
        // Set after serialization, so it replaces any X-Amz-Target the serializer wrote; the value
        // is the fixed service prefix, a dot and the operation name, so approveAssignment sends
        // the prefix followed by .ApproveAssignment.
        request.headers["X-Amz-Target"] = "MTurkRequesterServiceV20170117.$operation"
        // Only a body of type HttpBody.Bytes is forwarded; a null body or any other body type is
        // sent as an empty byte array.
        val body = (request.body as? HttpBody.Bytes)?.bytes ?: ByteArray(0)
        // Only the encoded path of the serialized URL is used, resolved against endpointUrl, so
        // the serializer's scheme, host and query are dropped, and an absolute path such as /
        // replaces any path on the endpoint. URI.create throws IllegalArgumentException for a
        // malformed endpointUrl, and that happens here on the first call, not when the client is
        // built.
        val outgoing = HttpRequest.newBuilder(URI.create(endpointUrl).resolve(request.url.path.encoded))
            .method(request.method.name, HttpRequest.BodyPublishers.ofByteArray(body))
        // Copies every header of the serialized request, X-Amz-Target included; a name the JDK
        // restricts, such as Host or Content-Length, makes header() throw
        // IllegalArgumentException.
        request.headers.entries.forEach { (name, value) -> outgoing.header(name, value) }
        // send blocks the calling thread until the reply body is fully read into memory; network
        // failures come out as IOException and interruption as InterruptedException, not as
        // MTurkException, and no status code is checked at this step.
        val reply = http.send(outgoing.build(), BodyHandlers.ofByteArray())

        val headers = Headers()
        // A header received more than once is folded into one comma-joined value, e.g. values a
        // and b become a,b.
        reply.headers().map().forEach { (name, values) -> headers[name] = values.joinToString(",") }
        // A zero-length body becomes null, so the deserializer gets null rather than an empty
        // array when the reply has no payload.
        val payload = reply.body().takeIf { it.isNotEmpty() }
        // Rebuilds the JDK reply in the runtime's own types so the deserializer can read the
        // status code, headers and body from one object.
        val response = HttpResponse(HttpStatusCode(reply.statusCode()), headers, HttpBody.fromBytes(payload))
        // The payload goes to the deserializer both inside the response and as its own argument;
        // call returns the deserializer's output and lets any exception it throws pass to the
        // operation's caller unchanged.
        return deserializer.deserialize(context, HttpCall(request, response), payload)
    }

    /**
     * Mutable settings read once by the private constructor: endpointUrl is copied into a val, so
     * changing the builder later does not affect the client.
     */
    @SdkDsl
    public class Builder {
        /**
         * The service endpoint, such as the stand-in's http://localhost:8089/; required.
         */
        public var endpointUrl: String? = null

        /**
         * Internal so that code outside this module creates a builder only inside invoke.
         */
        @PublishedApi
        internal constructor()

        /**
         * Passes itself to the private constructor, where the null check on endpointUrl runs.
         */
        @PublishedApi
        internal fun build(): MTurkClient = MTurkClient(this)
    }
}
