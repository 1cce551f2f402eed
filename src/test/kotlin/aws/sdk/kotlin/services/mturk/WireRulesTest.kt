/*
 * Exercises the generated MTurk client's wire behaviour end to end against an in-process JDK
 * HttpServer on a free loopback port. The server's handler records the X-Amz-Target header and
 * body of each request, then replies with the status, body and optional X-Amzn-ErrorType header
 * that the test last set. A test sets the reply through answer and errorTypeHeader before a call
 * and reads sentTarget or sentBody after it, so each assertion sees only the latest exchange. The
 * tests cover error mapping across a list of operations, request serialization, lenient response
 * reading, locale correction and enum conversion.
 */
package aws.sdk.kotlin.services.mturk

import aws.sdk.kotlin.services.mturk.model.AcceptQualificationRequestRequest
import aws.sdk.kotlin.services.mturk.model.ApproveAssignmentRequest
import aws.sdk.kotlin.services.mturk.model.AssociateQualificationWithWorkerRequest
import aws.sdk.kotlin.services.mturk.model.CreateWorkerBlockRequest
import aws.sdk.kotlin.services.mturk.model.DeleteHitRequest
import aws.sdk.kotlin.services.mturk.model.DeleteQualificationTypeRequest
import aws.sdk.kotlin.services.mturk.model.DeleteWorkerBlockRequest
import aws.sdk.kotlin.services.mturk.model.EventType
import aws.sdk.kotlin.services.mturk.model.GetQualificationTypeRequest
import aws.sdk.kotlin.services.mturk.model.HitStatus
import aws.sdk.kotlin.services.mturk.model.ListBonusPaymentsRequest
import aws.sdk.kotlin.services.mturk.model.ListHitsForQualificationTypeRequest
import aws.sdk.kotlin.services.mturk.model.ListHitsRequest
import aws.sdk.kotlin.services.mturk.model.ListQualificationRequestsRequest
import aws.sdk.kotlin.services.mturk.model.ListReviewableHitsRequest
import aws.sdk.kotlin.services.mturk.model.ListWorkerBlocksRequest
import aws.sdk.kotlin.services.mturk.model.ListWorkersWithQualificationTypeRequest
import aws.sdk.kotlin.services.mturk.model.MTurkException
import aws.sdk.kotlin.services.mturk.model.NotificationTransport
import aws.sdk.kotlin.services.mturk.model.NotifyWorkersRequest
import aws.sdk.kotlin.services.mturk.model.RejectAssignmentRequest
import aws.sdk.kotlin.services.mturk.model.RejectQualificationRequestRequest
import aws.sdk.kotlin.services.mturk.model.RequestError
import aws.sdk.kotlin.services.mturk.model.SendTestEventNotificationRequest
import aws.sdk.kotlin.services.mturk.model.ServiceFault
import aws.sdk.kotlin.services.mturk.model.UpdateExpirationForHitRequest
import aws.sdk.kotlin.services.mturk.model.UpdateHitReviewStatusRequest
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.time.Instant
import com.sun.net.httpserver.HttpServer
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * The rules the operations rest on, against a server that gives a set answer and keeps what it was sent.
 */
class WireRulesTest {
    /**
     * The server replays this reply for every request until answer changes it; 200 with an empty
     * object lets calls that only need to be sent succeed.
     */
    private var status = 200
    private var answer = "{}"
    /**
     * When non-null, this is sent as X-Amzn-ErrorType; RestJsonErrorDeserializer takes the code
     * from that header ahead of the body's __type or code.
     */
    private var errorTypeHeader: String? = null
    /**
     * Each request overwrites these, so they hold only the last request.
     */
    private var sentTarget: String? = null
    private var sentBody: String? = null

    /**
     * Port 0 lets the OS pick a free port. The server starts in the initializer, and JUnit's
     * default per-method lifecycle gives each test its own server, stopped in stop.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            sentTarget = exchange.requestHeaders.getFirst("X-Amz-Target")
            // The body is read in full before replying, so the recorded body is complete.
            sentBody = exchange.requestBody.readBytes().decodeToString()
            errorTypeHeader?.let { exchange.responseHeaders.set("X-Amzn-ErrorType", it) }
            val bytes = answer.toByteArray()
            // For the empty answer, length 0 makes the JDK server use chunked encoding, which
            // still delivers zero bytes.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }
    private val client = MTurkClient { endpointUrl = "http://localhost:${server.address.port}/" }

    @AfterEach
    fun stop() = server.stop(0)

    private fun answer(status: Int, body: String) {
        this.status = status
        answer = body
    }

    /**
     * Each request is built with every member left null; the handler answers any target, so only
     * the reply decides the outcome.
     */
    private val everyOperation: List<() -> Any> = listOf(
        { client.acceptQualificationRequest(AcceptQualificationRequestRequest {}) },
        { client.approveAssignment(ApproveAssignmentRequest {}) },
        { client.associateQualificationWithWorker(AssociateQualificationWithWorkerRequest {}) },
        { client.createWorkerBlock(CreateWorkerBlockRequest {}) },
        { client.deleteHit(DeleteHitRequest {}) },
        { client.deleteQualificationType(DeleteQualificationTypeRequest {}) },
        { client.deleteWorkerBlock(DeleteWorkerBlockRequest {}) },
        { client.getQualificationType(GetQualificationTypeRequest {}) },
        { client.listBonusPayments(ListBonusPaymentsRequest {}) },
        { client.listHits(ListHitsRequest {}) },
        { client.listHitsForQualificationType(ListHitsForQualificationTypeRequest {}) },
        { client.listQualificationRequests(ListQualificationRequestsRequest {}) },
        { client.listReviewableHits(ListReviewableHitsRequest {}) },
        { client.listWorkerBlocks(ListWorkerBlocksRequest {}) },
        { client.listWorkersWithQualificationType(ListWorkersWithQualificationTypeRequest {}) },
        { client.notifyWorkers(NotifyWorkersRequest {}) },
        { client.rejectAssignment(RejectAssignmentRequest {}) },
        { client.rejectQualificationRequest(RejectQualificationRequestRequest {}) },
        { client.sendTestEventNotification(SendTestEventNotificationRequest {}) },
        { client.updateExpirationForHit(UpdateExpirationForHitRequest {}) },
        { client.updateHitReviewStatus(UpdateHitReviewStatusRequest {}) },
    )

    @Test
    fun everyOperationMapsEachErrorToItsException() {
        // The five cases below run in order for each operation, and each one resets the reply
        // before its call.
        for (operation in everyOperation) {
            answer(400, """{"__type": "RequestError", "Message": "Bad id", "TurkErrorCode": "AWS.BadId"}""")
            val requestError = assertThrows<RequestError> { operation() }
            assertEquals("Bad id" to "AWS.BadId", requestError.message to requestError.turkErrorCode)

            answer(500, """{"__type": "ServiceFault", "Message": "Down", "TurkErrorCode": "AWS.ServiceUnavailable"}""")
            val fault = assertThrows<ServiceFault> { operation() }
            assertEquals("Down" to "AWS.ServiceUnavailable", fault.message to fault.turkErrorCode)

            // The '#' prefix is cut off, giving the code Throttled; no modeled error has that
            // name, so the base MTurkException itself is thrown, and the lowercase message key is
            // also read.
            answer(400, """{"__type": "com.example#Throttled", "message": "Slow down"}""")
            val unknown = assertThrows<MTurkException> { operation() }
            // Comparing classes makes sure the exception is exactly MTurkException and not one of
            // its subclasses.
            assertEquals(MTurkException::class, unknown::class)
            assertEquals("Slow down", unknown.message)
            assertEquals("Throttled", unknown.sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorCode])

            // The error deserializer's check fails on a body that is not a JSON object; the client
            // wraps this with a fixed message and keeps the parse failure as the cause.
            answer(502, "<html>Bad gateway</html>")
            val unreadable = assertThrows<MTurkException> { operation() }
            assertEquals("Failed to parse response as 'awsJson1_1' error", unreadable.message)
            assertNotNull(unreadable.cause)

            // With an empty body nothing is parsed, so the error is named only by the header and
            // turkErrorCode stays null.
            errorTypeHeader = "ServiceFault"
            answer(503, "")
            assertEquals(null, assertThrows<ServiceFault> { operation() }.turkErrorCode)
            // It must be reset here, because the header outranks __type and would otherwise rename
            // the RequestError case of the next operation.
            errorTypeHeader = null
        }
    }

    @Test
    fun theErrorTypeHeaderNamesTheError() {
        // The body has no __type, so only the header can pick RequestError.
        errorTypeHeader = "RequestError"
        answer(400, """{"Message": "Named by header"}""")
        assertEquals("Named by header", assertThrows<RequestError> { client.listHits(ListHitsRequest {}) }.message)
    }

    @Test
    fun requestBodiesLeaveOutNullMembersAndSendTimestampsAsEpochSeconds() {
        // Instant(1000, 500_000_000) is written as 1000 plus 0.500000000, and stripping trailing
        // zeros gives 1000.5.
        client.updateExpirationForHit(UpdateExpirationForHitRequest { hitId = "HIT-1"; expireAt = Instant(1000, 500_000_000) })
        assertEquals("MTurkRequesterServiceV20170117.UpdateExpirationForHIT", sentTarget)
        assertEquals("""{"ExpireAt":1000.5,"HITId":"HIT-1"}""", sentBody)

        // A false Boolean is still written; only null members are left out.
        client.approveAssignment(ApproveAssignmentRequest { assignmentId = "A"; overrideRejection = false })
        assertEquals("""{"AssignmentId":"A","OverrideRejection":false}""", sentBody)

        client.sendTestEventNotification(
            SendTestEventNotificationRequest {
                // The nested notification block builds the inner object, and the enums are written
                // as their wire strings SQS and HITCreated.
                notification { destination = "queue"; transport = NotificationTransport.Sqs; eventTypes = listOf(EventType.HitCreated) }
            },
        )
        assertEquals("""{"Notification":{"Destination":"queue","EventTypes":["HITCreated"],"Transport":"SQS"}}""", sentBody)
    }

    @Test
    fun responsesDropNullListMembersSkipUnknownFieldsAndReadEpochSeconds() {
        // The unknown Surprise and Extra values are skipped whole, null Title is treated as
        // absent, and the null entries in HITs, QualificationRequirements and IntegerValues are
        // dropped.
        answer(
            200,
            """{"Surprise": {"a": [1, {"b": null}]}, "HITs": [
                 {"HITId": "H1", "Extra": [[]], "CreationTime": 1.25, "Title": null,
                  "QualificationRequirements": [null, {"QualificationTypeId": "Q", "IntegerValues": [1, null, 2]}]},
                 null, {"HITId": "H2"}], "NumResults": 2}""",
        )
        val page = client.listHits(ListHitsRequest {})
        assertEquals(listOf("H1", "H2"), page.hits!!.map { it.hitId })
        assertEquals(2, page.numResults)
        val hit = page.hits!!.first()
        // 1.25 seconds splits into a floor of 1 and a fraction of 0.25, which is 250_000_000
        // nanoseconds.
        assertEquals(Instant(1, 250_000_000), hit.creationTime)
        assertEquals(listOf(listOf(1, 2)), hit.qualificationRequirements!!.map { it.integerValues })
    }

    @Test
    fun aLocaleWithoutCountryIsCorrectedToAnEmptyCountry() {
        answer(200, """{"Qualifications": [{"WorkerId": "W", "LocaleValue": {"Subdivision": "WA"}}]}""")
        val locale = client.listWorkersWithQualificationType(ListWorkersWithQualificationTypeRequest {}).qualifications!!.single().localeValue!!
        // Country is absent from the reply, yet the result holds an empty string for it rather
        // than null.
        assertEquals("" to "WA", locale.country to locale.subdivision)
    }

    @Test
    fun enumsMapWireStringsBackAndRefuseUnknownOnes() {
        // fromValue maps the wire string back to its entry, here HITCreated to HitCreated.
        assertEquals(EventType.HitCreated, EventType.fromValue("HITCreated"))
        assertEquals(NotificationTransport.Sqs, NotificationTransport.fromValue(NotificationTransport.Sqs.value))
        // A string that matches no entry throws IllegalArgumentException.
        assertThrows<IllegalArgumentException> { HitStatus.fromValue("Gone") }
    }
}
