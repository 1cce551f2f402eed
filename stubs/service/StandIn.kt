// A stand-in of the MTurk requester service for tests and the example, not the real service.
// awsJson1_1 over loopback; state in memory, loaded from stubs/service/data.json.
package mturk.standin

import com.fasterxml.jackson.databind.ObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Instant
import java.util.Base64

/**
 * Answers MTurk requester JSON calls from in-memory tables loaded from one JSON file, so every
 * change lasts only while this process runs, unlike the real service, which keeps its records.
 */
typealias Rec = MutableMap<String, Any?>
typealias Req = Map<String, Any?>

class StandInError(message: String, val code: String) : Exception(message)

private const val TARGET_PREFIX = "MTurkRequesterServiceV20170117."
private val mapper = ObjectMapper()

class StandIn(data: Map<String, Any?>) {
    val qualificationTypes = table(data, "QualificationTypes")
    val hits = table(data, "HITs")
    val assignments = table(data, "Assignments")
    val qualificationRequests = table(data, "QualificationRequests")
    val qualifications = table(data, "Qualifications")
    val bonusPayments = table(data, "BonusPayments")
    val workerBlocks = table(data, "WorkerBlocks")
    val delivered = mutableListOf<Rec>()

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun load(path: String): StandIn = StandIn(mapper.readValue(File(path), Map::class.java) as Map<String, Any?>)

        private fun table(data: Map<String, Any?>, key: String): MutableList<Rec> =
            ((data[key] as? List<*>) ?: emptyList<Any?>()).map { r ->
                (r as Map<*, *>).entries.associateTo(mutableMapOf<String, Any?>()) { it.key.toString() to it.value }
            }.toMutableList()
    }

    fun start(port: Int): HttpServer {
        // Serves plain HTTP on the loopback address only, while the real service is reached over
        // HTTPS at its regional endpoint.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.createContext("/") { ex -> handle(ex) }
        server.start()
        return server
    }

    // No signature or credentials are checked here, unlike the real service, which rejects
    // requests that lack a valid AWS Signature Version 4.
    private fun handle(ex: HttpExchange) {
        val (status, body) = try {
            val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            if (ex.requestMethod != "POST" || ex.requestURI.path != "/") fail("Only POST / is served", "AWS.BadRequest")
            val target = ex.requestHeaders.getFirst("X-Amz-Target") ?: ""
            if (!target.startsWith(TARGET_PREFIX)) fail("Unknown operation: '$target'", "AWS.UnknownOperation")
            val req = parse(text)
            200 to synchronized(this) { dispatch(target.removePrefix(TARGET_PREFIX), req) }
        } catch (e: StandInError) {
            400 to mapOf("__type" to "RequestError", "Message" to e.message, "TurkErrorCode" to e.code)
        } catch (e: Exception) {
            500 to mapOf("__type" to "ServiceFault", "Message" to (e.message ?: e.toString()), "TurkErrorCode" to "AWS.ServiceUnavailable")
        }
        val bytes = mapper.writeValueAsBytes(body)
        ex.responseHeaders.set("Content-Type", "application/x-amz-json-1.1")
        ex.sendResponseHeaders(status, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun parse(text: String): Req {
        val node = try { mapper.readValue(text, Any::class.java) } catch (e: Exception) { null }
        return node as? Map<String, Any?> ?: fail("Request body is not a JSON object", "AWS.BadRequest")
    }

    // DeleteHIT here removes any HIT whatever its status, while the real service refuses to delete
    // a HIT that is not yet reviewable or still has active assignments.
    private fun dispatch(op: String, r: Req): Req = when (op) {
        "AcceptQualificationRequest" -> acceptQualificationRequest(r)
        "RejectQualificationRequest" -> qualificationRequests.remove(qualRequest(r))
        "ApproveAssignment" -> approveAssignment(r)
        "RejectAssignment" -> rejectAssignment(r)
        "AssociateQualificationWithWorker" ->
            grant(qualType(str(r, "QualificationTypeId"))["QualificationTypeId"] as String, str(r, "WorkerId"), optInt(r, "IntegerValue") ?: 1)
        "ListWorkersWithQualificationType" -> listWorkersWithQualificationType(r)
        "CreateWorkerBlock" -> createWorkerBlock(r)
        "DeleteWorkerBlock" -> workerBlocks.remove(find(workerBlocks, "WorkerId", str(r, "WorkerId"), "WorkerBlock"))
        "ListWorkerBlocks" -> page(r, workerBlocks, "WorkerBlocks")
        "GetQualificationType" -> mapOf("QualificationType" to qualType(str(r, "QualificationTypeId")))
        "DeleteQualificationType" -> qualificationTypes.remove(qualType(str(r, "QualificationTypeId")))
        "ListHITsForQualificationType" -> listHitsForQualificationType(r)
        "ListHITs" -> page(r, hits, "HITs")
        "DeleteHIT" -> hits.remove(hit(r))
        "ListReviewableHITs" -> listReviewableHits(r)
        "UpdateHITReviewStatus" -> updateHitReviewStatus(r)
        "UpdateExpirationForHIT" -> hit(r).put("Expiration", num(r, "ExpireAt"))
        "ListBonusPayments" -> listBonusPayments(r)
        "ListQualificationRequests" -> optStr(r, "QualificationTypeId").let { t ->
            page(r, qualificationRequests.filter { t == null || it["QualificationTypeId"] == t }, "QualificationRequests") }
        "NotifyWorkers" -> notifyWorkers(r)
        "SendTestEventNotification" -> sendTestEventNotification(r)
        else -> fail("Unknown operation: '$op'", "AWS.UnknownOperation")
    }.let { @Suppress("UNCHECKED_CAST") (it as? Req) ?: mapOf() }

    // ---- helpers

    private fun now(): Long = Instant.now().epochSecond

    private fun fail(message: String, code: String): Nothing = throw StandInError(message, code)
    private fun bad(message: String): Nothing = fail(message, "AWS.ParameterOutOfRange")
    private fun missing(name: String): Nothing = fail("Missing required parameter: $name", "AWS.MissingParameters")

    private fun str(r: Req, name: String): String {
        val v = r[name] ?: missing(name)
        if (v !is String) bad("Parameter $name must be a string")
        if (v.isBlank()) missing(name)
        return v
    }

    private fun optStr(r: Req, name: String): String? = if (r[name] == null) null else str(r, name)

    private fun num(r: Req, name: String): Number =
        (r[name] ?: missing(name)) as? Number ?: bad("Parameter $name must be a number")

    private fun optInt(r: Req, name: String): Int? = if (r[name] == null) null else num(r, name).toInt()

    private fun bool(r: Req, name: String): Boolean = when (val v = r[name]) {
        null -> false
        is Boolean -> v
        else -> bad("Parameter $name must be a boolean")
    }

    private fun find(list: List<Rec>, key: String, id: String, kind: String): Rec =
        list.firstOrNull { it[key] == id } ?: fail("$kind $id does not exist", "AWS.MechanicalTurk.${kind}DoesNotExist")

    private fun qualType(id: String) = find(qualificationTypes, "QualificationTypeId", id, "QualificationType")
    private fun qualRequest(r: Req) = find(qualificationRequests, "QualificationRequestId", str(r, "QualificationRequestId"), "QualificationRequest")
    private fun hit(r: Req) = find(hits, "HITId", str(r, "HITId"), "HIT")

    private fun page(r: Req, items: List<Rec>, key: String): Req {
        val max = optInt(r, "MaxResults") ?: 10
        if (max !in 1..100) bad("MaxResults must be between 1 and 100")
        val start = optStr(r, "NextToken")?.let { t ->
            runCatching { String(Base64.getDecoder().decode(t)).removePrefix("offset:").toInt() }.getOrNull()
                ?.takeIf { it >= 0 } ?: bad("Invalid NextToken")
        } ?: 0
        val slice = items.drop(start).take(max)
        val out = mutableMapOf<String, Any?>(key to slice, "NumResults" to slice.size)
        if (start + max < items.size) out["NextToken"] = Base64.getEncoder().encodeToString("offset:${start + max}".toByteArray())
        return out
    }

    private fun grant(typeId: String, workerId: String, value: Int) {
        qualifications.removeIf { it["QualificationTypeId"] == typeId && it["WorkerId"] == workerId }
        qualifications.add(mutableMapOf("QualificationTypeId" to typeId, "WorkerId" to workerId,
            "GrantTime" to now(), "IntegerValue" to value, "Status" to "Granted"))
    }

    private fun deliver(entry: Rec) {
        delivered.add(entry)
        println("MTurk stand-in delivered: " + mapper.writeValueAsString(entry))
    }

    // ---- operations

    private fun acceptQualificationRequest(r: Req) {
        val req = qualRequest(r)
        grant(req["QualificationTypeId"] as String, req["WorkerId"] as String, optInt(r, "IntegerValue") ?: 1)
        qualificationRequests.remove(req)
    }

    private fun assignment(r: Req) = find(assignments, "AssignmentId", str(r, "AssignmentId"), "Assignment")

    private fun badState(kind: String, id: Any?, state: Any?, op: String): Nothing =
        fail("$kind $id is in state $state and cannot be $op", "AWS.MechanicalTurk.Invalid${kind}State")

    private fun approveAssignment(r: Req) {
        val a = assignment(r)
        val st = a["AssignmentStatus"]
        if (!(st == "Submitted" || (st == "Rejected" && bool(r, "OverrideRejection")))) badState("Assignment", a["AssignmentId"], st, "approved")
        a["AssignmentStatus"] = "Approved"
        a["ApprovalTime"] = now()
        optStr(r, "RequesterFeedback")?.let { a["RequesterFeedback"] = it }
    }

    private fun rejectAssignment(r: Req) {
        val a = assignment(r)
        val feedback = str(r, "RequesterFeedback")
        if (a["AssignmentStatus"] != "Submitted") badState("Assignment", a["AssignmentId"], a["AssignmentStatus"], "rejected")
        a["AssignmentStatus"] = "Rejected"
        a["RejectionTime"] = now()
        a["RequesterFeedback"] = feedback
    }

    private fun listWorkersWithQualificationType(r: Req): Req {
        val typeId = str(r, "QualificationTypeId").also { qualType(it) }
        val status = optStr(r, "Status")
        if (status != null && status !in setOf("Granted", "Revoked")) bad("Status must be Granted or Revoked")
        return page(r, qualifications.filter { it["QualificationTypeId"] == typeId && (status == null || it["Status"] == status) }, "Qualifications")
    }

    private fun createWorkerBlock(r: Req) {
        val worker = str(r, "WorkerId")
        val reason = str(r, "Reason")
        workerBlocks.removeIf { it["WorkerId"] == worker }
        workerBlocks.add(mutableMapOf("WorkerId" to worker, "Reason" to reason))
    }

    @Suppress("UNCHECKED_CAST")
    private fun listHitsForQualificationType(r: Req): Req {
        val typeId = str(r, "QualificationTypeId")
        val matching = hits.filter { h -> (h["QualificationRequirements"] as? List<Map<String, Any?>>).orEmpty().any { it["QualificationTypeId"] == typeId } }
        return page(r, matching, "HITs")
    }

    private fun listReviewableHits(r: Req): Req {
        val status = optStr(r, "Status") ?: "Reviewable"
        if (status != "Reviewable" && status != "Reviewing") bad("Status must be Reviewable or Reviewing")
        val type = optStr(r, "HITTypeId")
        return page(r, hits.filter { it["HITStatus"] == status && (type == null || it["HITTypeId"] == type) }, "HITs")
    }

    private fun updateHitReviewStatus(r: Req) {
        val h = hit(r)
        val (from, to) = if (bool(r, "Revert")) "Reviewing" to "Reviewable" else "Reviewable" to "Reviewing"
        if (h["HITStatus"] != from) badState("HIT", h["HITId"], h["HITStatus"], "moved to $to")
        h["HITStatus"] = to
    }

    private fun listBonusPayments(r: Req): Req {
        val hitId = optStr(r, "HITId")
        val asgId = optStr(r, "AssignmentId")
        if ((hitId == null) == (asgId == null)) bad("Exactly one of HITId or AssignmentId is required")
        val asgIds = if (asgId != null) setOf(find(assignments, "AssignmentId", asgId, "Assignment")["AssignmentId"])
        else { find(hits, "HITId", hitId!!, "HIT"); assignments.filter { it["HITId"] == hitId }.map { it["AssignmentId"] }.toSet() }
        return page(r, bonusPayments.filter { it["AssignmentId"] in asgIds }, "BonusPayments")
    }

    // Nothing is emailed here: each notice is only added to delivered and printed, while the real
    // service sends the message to each worker.
    private fun notifyWorkers(r: Req) {
        val subject = str(r, "Subject")
        val text = str(r, "MessageText")
        val workers = (r["WorkerIds"] as? List<*>)?.takeIf { it.isNotEmpty() } ?: missing("WorkerIds")
        if (workers.any { it !is String || it.isBlank() }) bad("WorkerIds must be non-empty strings")
        workers.forEach { deliver(mutableMapOf("Kind" to "NotifyWorkers", "WorkerId" to it, "Subject" to subject, "MessageText" to text, "Time" to now())) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun sendTestEventNotification(r: Req) {
        val n = (r["Notification"] ?: missing("Notification")) as? Map<String, Any?>
            ?: bad("Notification must be an object")
        val destination = str(n, "Destination")
        val transport = str(n, "Transport")
        if (transport !in setOf("Email", "SQS", "SNS")) bad("Transport must be Email, SQS or SNS")
        val event = str(r, "TestEventType")
        deliver(mutableMapOf("Kind" to "TestEvent", "Destination" to destination, "Transport" to transport,
            "Version" to n["Version"], "EventTypes" to n["EventTypes"], "TestEventType" to event, "Time" to now()))
    }
}

fun main() {
    val port = (System.getProperty("mturk.port") ?: System.getenv("MTURK_PORT"))?.toInt() ?: 8089
    val data = System.getProperty("mturk.data") ?: "stubs/service/data.json"
    val server = StandIn.load(data).start(port)
    println("MTurk stand-in listening on http://localhost:${server.address.port}/")
    Thread.currentThread().join()
}
