// Stand-in for the runtime that the library imports: only what its code calls, written from those calls.
package aws.smithy.kotlin.runtime.http

import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.response.HttpResponse
import java.util.TreeMap

enum class HttpMethod { POST }

class HttpStatusCode(val value: Int)

fun HttpStatusCode.isSuccess(): Boolean = value in 200..299

/**
 * A message body held in memory.
 */
sealed class HttpBody {
    object Empty : HttpBody()

    class Bytes(val bytes: ByteArray) : HttpBody()

    companion object {
        fun fromBytes(bytes: ByteArray?): HttpBody = if (bytes == null || bytes.isEmpty()) Empty else Bytes(bytes)
    }
}

/**
 * Header values by name; names match whatever their case.
 */
class Headers {
    /**
     * One value per name here; the runtime keeps a list of values per name and get returns the
     * first.
     */
    private val values = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER)

    val entries: Set<Map.Entry<String, String>> get() = values.entries

    operator fun get(name: String): String? = values[name]

    operator fun set(name: String, value: String) {
        values[name] = value
    }

    fun setMissing(name: String, value: String) {
        values.putIfAbsent(name, value)
    }
}

/**
 * One exchange: the request sent and the response it got.
 */
data class HttpCall(val request: HttpRequestBuilder, val response: HttpResponse)
