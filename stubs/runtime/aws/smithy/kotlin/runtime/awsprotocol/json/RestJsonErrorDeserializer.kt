// Stand-in for the runtime that the library imports: only what its code calls, written from those calls.
package aws.smithy.kotlin.runtime.awsprotocol.json

import aws.smithy.kotlin.runtime.awsprotocol.ErrorDetails
import aws.smithy.kotlin.runtime.http.Headers
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonToken

/**
 * Reads the error code and message of a JSON error response.
 */
object RestJsonErrorDeserializer {
    /**
     * The code comes from the X-Amzn-ErrorType header, else the body's `__type` or `code`; only the
     * part after a `#` is kept. The message comes from `message` or `Message`. A body that is not a
     * JSON object throws.
     */
    fun deserialize(headers: Headers, payload: ByteArray?): ErrorDetails {
        var code = headers["X-Amzn-ErrorType"]
        var message: String? = null
        if (payload != null && payload.isNotEmpty()) {
            JsonFactory().createParser(payload).use { parser ->
                check(parser.nextToken() == JsonToken.START_OBJECT) { "The error body is not a JSON object" }
                while (parser.nextToken() == JsonToken.FIELD_NAME) {
                    val name = parser.currentName()
                    val value = parser.nextToken()
                    when {
                        !value.isScalarValue -> parser.skipChildren()
                        name == "__type" || name == "code" -> code = code ?: parser.valueAsString
                        name == "message" || name == "Message" -> message = message ?: parser.valueAsString
                    }
                }
            }
        }
        // Unlike the runtime, which also cuts a code at its first ':', only the part before '#' is
        // dropped here.
        return ErrorDetails(code?.substringAfter('#'), message)
    }
}
