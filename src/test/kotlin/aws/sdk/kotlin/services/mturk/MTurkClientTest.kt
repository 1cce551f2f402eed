/*
 * Drives MTurkClient through its operations against a StandIn server on a local port. Each test
 * checks the outcome either in the parsed response or in StandIn's own records. A test gets a
 * freshly loaded StandIn and server from the instance fields, makes one or two client calls, and
 * reads lists such as hits, assignments and qualifications back from StandIn. The server is
 * stopped after each test, so no state carries over.
 */
package aws.sdk.kotlin.services.mturk

import aws.sdk.kotlin.services.mturk.model.AcceptQualificationRequestRequest
import aws.sdk.kotlin.services.mturk.model.ApproveAssignmentRequest
import aws.sdk.kotlin.services.mturk.model.AssociateQualificationWithWorkerRequest
import aws.sdk.kotlin.services.mturk.model.Comparator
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
import aws.sdk.kotlin.services.mturk.model.NotificationTransport
import aws.sdk.kotlin.services.mturk.model.NotifyWorkersRequest
import aws.sdk.kotlin.services.mturk.model.QualificationStatus
import aws.sdk.kotlin.services.mturk.model.QualificationTypeStatus
import aws.sdk.kotlin.services.mturk.model.RejectAssignmentRequest
import aws.sdk.kotlin.services.mturk.model.RejectQualificationRequestRequest
import aws.sdk.kotlin.services.mturk.model.RequestError
import aws.sdk.kotlin.services.mturk.model.ReviewableHitStatus
import aws.sdk.kotlin.services.mturk.model.SendTestEventNotificationRequest
import aws.sdk.kotlin.services.mturk.model.UpdateExpirationForHitRequest
import aws.sdk.kotlin.services.mturk.model.UpdateHitReviewStatusRequest
import aws.smithy.kotlin.runtime.time.Instant
import com.sun.net.httpserver.HttpServer
import mturk.standin.StandIn
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

/**
 * One test per operation: MTurkClient against the service stand-in, loaded afresh from its shipped data.
 */
class MTurkClientTest {
    /**
     * JUnit creates a new test instance per method by default, so these fields reload the data and
     * start a new server for every test. Each test therefore begins from unchanged data.
     */
    private val standIn = StandIn.load("stubs/service/data.json")
    /**
     * Port 0 lets the system pick a free port; the actual port is read back from server.address.
     */
    private val server: HttpServer = standIn.start(0)
    /**
     * The endpoint uses the chosen port, so the client must be created after the server starts,
     * which the field order guarantees.
     */
    private val client = MTurkClient { endpointUrl = "http://localhost:${server.address.port}/" }

    @AfterEach
    fun stop() = server.stop(0)

    /**
     * single throws when no record, or more than one record, has that key value, so each lookup
     * also checks that the id is unique.
     */
    private fun record(list: List<Map<String, Any?>>, key: String, id: String) = list.single { it[key] == id }

    @Test
    fun acceptQualificationRequest() {
        // Accepting QR-1 removes it from the pending requests and adds a Granted qualification for
        // its worker, W-DAVE, with integer value 90.
        client.acceptQualificationRequest(AcceptQualificationRequestRequest { qualificationRequestId = "QR-1"; integerValue = 90 })
        assertEquals(listOf("QR-2", "QR-3"), standIn.qualificationRequests.map { it["QualificationRequestId"] })
        val granted = record(standIn.qualifications, "WorkerId", "W-DAVE")
        assertEquals(listOf("QT-ENGLISH", 90, "Granted"), listOf(granted["QualificationTypeId"], granted["IntegerValue"], granted["Status"]))
    }

    @Test
    fun approveAssignment() {
        client.approveAssignment(ApproveAssignmentRequest { assignmentId = "ASG-SUBMITTED-1"; requesterFeedback = "Thanks" })
        val assignment = record(standIn.assignments, "AssignmentId", "ASG-SUBMITTED-1")
        assertEquals(listOf("Approved", "Thanks"), listOf(assignment["AssignmentStatus"], assignment["RequesterFeedback"]))
    }

    @Test
    fun aRefusedCallThrowsTheStandInsRequestError() {
        // Approving an assignment that is already Approved is refused. The failure reaches the
        // client through the RequestError branch of the error mapping, and the test checks both
        // the message and the turkErrorCode.
        val error = assertThrows<RequestError> { client.approveAssignment(ApproveAssignmentRequest { assignmentId = "ASG-APPROVED-1" }) }
        assertEquals("Assignment ASG-APPROVED-1 is in state Approved and cannot be approved", error.message)
        assertEquals("AWS.MechanicalTurk.InvalidAssignmentState", error.turkErrorCode)
    }

    @Test
    fun associateQualificationWithWorker() {
        client.associateQualificationWithWorker(
            AssociateQualificationWithWorkerRequest { qualificationTypeId = "QT-IMAGES"; workerId = "W-ALICE"; integerValue = 3; sendNotification = false },
        )
        // Both keys are needed here. W-ALICE already holds QT-ENGLISH, so a lookup by worker alone
        // would match two records and single would throw.
        val granted = standIn.qualifications.single { it["WorkerId"] == "W-ALICE" && it["QualificationTypeId"] == "QT-IMAGES" }
        assertEquals(3, granted["IntegerValue"])
    }

    @Test
    fun createWorkerBlock() {
        client.createWorkerBlock(CreateWorkerBlockRequest { workerId = "W-EVE"; reason = "Spam" })
        assertEquals("Spam", record(standIn.workerBlocks, "WorkerId", "W-EVE")["Reason"])
    }

    @Test
    fun deleteHit() {
        client.deleteHit(DeleteHitRequest { hitId = "HIT-5" })
        // Deleting HIT-5 leaves the other four HITs in their original order.
        assertEquals(listOf("HIT-1", "HIT-2", "HIT-3", "HIT-4"), standIn.hits.map { it["HITId"] })
    }

    @Test
    fun deleteQualificationType() {
        client.deleteQualificationType(DeleteQualificationTypeRequest { qualificationTypeId = "QT-RETIRED" })
        assertEquals(listOf("QT-ENGLISH", "QT-IMAGES"), standIn.qualificationTypes.map { it["QualificationTypeId"] })
    }

    @Test
    fun deleteWorkerBlock() {
        client.deleteWorkerBlock(DeleteWorkerBlockRequest { workerId = "W-MALLORY"; reason = "Appealed" })
        // W-MALLORY holds the only block in the data, so deleting it empties the list;
        // listWorkerBlocks relies on that same single record.
        assertEquals(emptyList<Any>(), standIn.workerBlocks)
    }

    @Test
    fun getQualificationType() {
        val type = client.getQualificationType(GetQualificationTypeRequest { qualificationTypeId = "QT-ENGLISH" }).qualificationType!!
        // retryDelayInSeconds is a Long, hence 86400L; an Int 86400 would not equal it inside the
        // list comparison.
        assertEquals(listOf("English skill", QualificationTypeStatus.Active, true, 86400L), listOf(type.name, type.qualificationTypeStatus, type.requestable, type.retryDelayInSeconds))
        assertEquals(Instant(1735689600), type.creationTime)
    }

    @Test
    fun listBonusPayments() {
        // single also asserts that HIT-2 has exactly one bonus payment; bonusAmount comes back as
        // the string "1.00".
        val payment = client.listBonusPayments(ListBonusPaymentsRequest { hitId = "HIT-2" }).bonusPayments!!.single()
        assertEquals(listOf("W-BOB", "1.00", "ASG-APPROVED-1", "Excellent translation"), listOf(payment.workerId, payment.bonusAmount, payment.assignmentId, payment.reason))
        assertEquals(Instant(1736210000), payment.grantTime)
    }

    @Test
    fun listHits() {
        // With maxResults = 2, the first page holds two HITs and a nextToken. Passing that token
        // with maxResults = 5 returns the remaining three and no token.
        val first = client.listHits(ListHitsRequest { maxResults = 2 })
        assertEquals(2, first.numResults)
        val hit = first.hits!!.first()
        assertEquals(listOf("HIT-1", HitStatus.Assignable, 3, "Translate a sentence"), listOf(hit.hitId, hit.hitStatus, hit.maxAssignments, hit.title))
        val requirement = hit.qualificationRequirements!!.single()
        // The single requirement is read by the QualificationRequirement deserializer, which
        // parses its comparator into the enum and its integer list into [80].
        assertEquals(listOf("QT-ENGLISH", Comparator.GreaterThanOrEqualTo, listOf(80)), listOf(requirement.qualificationTypeId, requirement.comparator, requirement.integerValues))
        val rest = client.listHits(ListHitsRequest { maxResults = 5; nextToken = first.nextToken })
        assertEquals(listOf("HIT-3", "HIT-4", "HIT-5"), rest.hits!!.map { it.hitId })
        assertNull(rest.nextToken)
    }

    @Test
    fun listHitsForQualificationType() {
        val hits = client.listHitsForQualificationType(ListHitsForQualificationTypeRequest { qualificationTypeId = "QT-IMAGES" }).hits!!
        assertEquals(listOf("HIT-3"), hits.map { it.hitId })
    }

    @Test
    fun listQualificationRequests() {
        val page = client.listQualificationRequests(ListQualificationRequestsRequest { qualificationTypeId = "QT-ENGLISH" })
        // The filter keeps only requests for QT-ENGLISH, here from W-DAVE and W-ERIN in that
        // order.
        assertEquals(listOf("W-DAVE", "W-ERIN"), page.qualificationRequests!!.map { it.workerId })
        assertEquals(Instant(1736300000), page.qualificationRequests!!.first().submitTime)
    }

    @Test
    fun listReviewableHits() {
        // An empty request returns HIT-2 and HIT-3. Adding status Reviewing and hitTypeId HT-TAG
        // narrows the result to HIT-4.
        assertEquals(listOf("HIT-2", "HIT-3"), client.listReviewableHits(ListReviewableHitsRequest {}).hits!!.map { it.hitId })
        val reviewing = client.listReviewableHits(ListReviewableHitsRequest { status = ReviewableHitStatus.Reviewing; hitTypeId = "HT-TAG" })
        assertEquals(listOf("HIT-4"), reviewing.hits!!.map { it.hitId })
    }

    @Test
    fun listWorkerBlocks() {
        val block = client.listWorkerBlocks(ListWorkerBlocksRequest {}).workerBlocks!!.single()
        assertEquals(listOf("W-MALLORY", "Submitted random answers"), listOf(block.workerId, block.reason))
    }

    @Test
    fun listWorkersWithQualificationType() {
        val page = client.listWorkersWithQualificationType(
            ListWorkersWithQualificationTypeRequest { qualificationTypeId = "QT-ENGLISH"; status = QualificationStatus.Granted },
        )
        // Each granted qualification is paired with its integer value, here 92 and 85.
        assertEquals(listOf("W-ALICE" to 92, "W-BOB" to 85), page.qualifications!!.map { it.workerId to it.integerValue })
        assertEquals(QualificationStatus.Granted, page.qualifications!!.first().status)
    }

    @Test
    fun notifyWorkers() {
        client.notifyWorkers(NotifyWorkersRequest { subject = "New work"; messageText = "Have a look"; workerIds = listOf("W-ALICE") })
        val delivered = standIn.delivered.single()
        assertEquals(listOf("W-ALICE", "New work", "Have a look"), listOf(delivered["WorkerId"], delivered["Subject"], delivered["MessageText"]))
    }

    @Test
    fun rejectAssignment() {
        client.rejectAssignment(RejectAssignmentRequest { assignmentId = "ASG-SUBMITTED-1"; requesterFeedback = "Empty answer" })
        val assignment = record(standIn.assignments, "AssignmentId", "ASG-SUBMITTED-1")
        assertEquals(listOf("Rejected", "Empty answer"), listOf(assignment["AssignmentStatus"], assignment["RequesterFeedback"]))
    }

    @Test
    fun rejectQualificationRequest() {
        client.rejectQualificationRequest(RejectQualificationRequestRequest { qualificationRequestId = "QR-2"; reason = "Too low" })
        assertEquals(listOf("QR-1", "QR-3"), standIn.qualificationRequests.map { it["QualificationRequestId"] })
    }

    @Test
    fun sendTestEventNotification() {
        client.sendTestEventNotification(
            SendTestEventNotificationRequest {
                // The enums set here reach the server as strings, as the assertion below shows:
                // Email for the transport and HITReviewable for the event types.
                notification { destination = "ops@example.com"; transport = NotificationTransport.Email; version = "2006-05-05"; eventTypes = listOf(EventType.HitReviewable) }
                testEventType = EventType.HitReviewable
            },
        )
        val delivered = standIn.delivered.single()
        assertEquals(listOf("ops@example.com", "Email", listOf("HITReviewable"), "HITReviewable"),
            listOf(delivered["Destination"], delivered["Transport"], delivered["EventTypes"], delivered["TestEventType"]))
    }

    @Test
    fun updateExpirationForHit() {
        client.updateExpirationForHit(UpdateExpirationForHitRequest { hitId = "HIT-1"; expireAt = Instant(1800000000) })
        // The stored expiration equals the number passed to Instant.
        assertEquals(1800000000, record(standIn.hits, "HITId", "HIT-1")["Expiration"])
    }

    @Test
    fun updateHitReviewStatus() {
        // With revert unset, the HIT moves to Reviewing; sending revert = true moves it back to
        // Reviewable.
        client.updateHitReviewStatus(UpdateHitReviewStatusRequest { hitId = "HIT-2" })
        assertEquals("Reviewing", record(standIn.hits, "HITId", "HIT-2")["HITStatus"])
        client.updateHitReviewStatus(UpdateHitReviewStatusRequest { hitId = "HIT-2"; revert = true })
        assertEquals("Reviewable", record(standIn.hits, "HITId", "HIT-2")["HITStatus"])
    }
}
