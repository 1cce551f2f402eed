// An example of the client: a change, a list, a read and a refused call, printed. Run it against
// the service stand-in (README: "The stand-in and the example").
package example

import aws.sdk.kotlin.services.mturk.MTurkClient
import aws.sdk.kotlin.services.mturk.model.ApproveAssignmentRequest
import aws.sdk.kotlin.services.mturk.model.GetQualificationTypeRequest
import aws.sdk.kotlin.services.mturk.model.ListHitsRequest
import aws.sdk.kotlin.services.mturk.model.RequestError
import aws.sdk.kotlin.services.mturk.model.UpdateExpirationForHitRequest
import aws.smithy.kotlin.runtime.time.Instant

fun main() {
    // A -Dmturk.endpoint system property takes precedence over the MTURK_ENDPOINT variable; if
    // neither is set, error() throws IllegalStateException before any client exists.
    val endpoint = System.getProperty("mturk.endpoint") ?: System.getenv("MTURK_ENDPOINT")
        ?: error("Set the endpoint: -Dmturk.endpoint=... or MTURK_ENDPOINT")
    val client = MTurkClient { endpointUrl = endpoint }

    client.updateExpirationForHit(
        UpdateExpirationForHitRequest {
            hitId = "HIT-1"
            // The argument is in epoch seconds: current milliseconds divided by 1000, plus 24 * 60
            // * 60 = 86400, so the HIT expires one day from now.
            expireAt = Instant(System.currentTimeMillis() / 1000 + 24 * 60 * 60)
        },
    )

    val page = client.listHits(ListHitsRequest { maxResults = 10 })
    println("${page.numResults} HITs:")
    // hits may be null, and orEmpty() turns that into an empty list, so only the count line
    // prints.
    page.hits.orEmpty().forEach { println("  ${it.hitId} ${it.hitStatus} expires ${it.expiration}: ${it.title}") }

    val type = client.getQualificationType(GetQualificationTypeRequest { qualificationTypeId = "QT-ENGLISH" }).qualificationType
    // Each field is read with ?. because qualificationType may be null, and then null is printed.
    println("Qualification type ${type?.qualificationTypeId}: ${type?.name}, ${type?.qualificationTypeStatus}")

    // Only RequestError is caught; any other exception here, like any from the earlier calls, ends
    // main.
    try {
        client.approveAssignment(ApproveAssignmentRequest { assignmentId = "ASG-APPROVED-1" })
    } catch (e: RequestError) {
        println("Refused: ${e.message} (${e.turkErrorCode})")
    }
}
