// Stand-in for the runtime that the library imports: only what its code calls, written from those calls.
// JSON itself is read and written by jackson-core's streaming parser and generator.
package aws.smithy.kotlin.runtime.serde.json

import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.FieldTrait
import aws.smithy.kotlin.runtime.serde.ListSerializer
import aws.smithy.kotlin.runtime.serde.PrimitiveDeserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SdkSerializable
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.StructSerializer
import aws.smithy.kotlin.runtime.time.Instant
import aws.smithy.kotlin.runtime.time.TimestampFormat
import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonToken
import java.io.ByteArrayOutputStream
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The field's key in a JSON object.
 */
class JsonSerialName(val name: String) : FieldTrait

private val SdkFieldDescriptor.serialName: String
    get() = traits.filterIsInstance<JsonSerialName>().first().name

private val factory = JsonFactory()

/**
 * Writes one JSON document; toByteArray returns it once the outermost object is closed.
 */
class JsonSerializer : Serializer, StructSerializer, ListSerializer {
    private val out = ByteArrayOutputStream()
    private val json = factory.createGenerator(out)

    override fun beginStruct(descriptor: SdkObjectDescriptor): StructSerializer = apply { json.writeStartObject() }

    override fun field(descriptor: SdkFieldDescriptor, value: Boolean) = json.writeBooleanField(descriptor.serialName, value)

    override fun field(descriptor: SdkFieldDescriptor, value: Int) = json.writeNumberField(descriptor.serialName, value)

    override fun field(descriptor: SdkFieldDescriptor, value: Long) = json.writeNumberField(descriptor.serialName, value)

    override fun field(descriptor: SdkFieldDescriptor, value: String) = json.writeStringField(descriptor.serialName, value)

    // The format argument is ignored and every Instant is written as epoch seconds, unlike
    // smithy-kotlin, which also writes the ISO 8601 and RFC 5322 formats as quoted strings.
    override fun field(descriptor: SdkFieldDescriptor, value: Instant, format: TimestampFormat) {
        // EPOCH_SECONDS: whole seconds as an integer, otherwise a decimal with the fraction.
        json.writeFieldName(descriptor.serialName)
        if (value.nanosecondsOfSecond == 0) {
            json.writeNumber(value.epochSeconds)
        } else {
            json.writeNumber(BigDecimal.valueOf(value.epochSeconds).add(BigDecimal.valueOf(value.nanosecondsOfSecond.toLong(), 9)).stripTrailingZeros())
        }
    }

    override fun field(descriptor: SdkFieldDescriptor, value: SdkSerializable) {
        json.writeFieldName(descriptor.serialName)
        value.serialize(this)
    }

    override fun listField(descriptor: SdkFieldDescriptor, block: ListSerializer.() -> Unit) {
        json.writeArrayFieldStart(descriptor.serialName)
        block()
        json.writeEndArray()
    }

    override fun endStruct() = json.writeEndObject()

    override fun serializeString(value: String) = json.writeString(value)

    override fun serializeSdkSerializable(value: SdkSerializable) = value.serialize(this)

    fun toByteArray(): ByteArray {
        json.flush()
        return out.toByteArray()
    }
}

/**
 * Reads one JSON document front to back. Objects and lists nest on the same cursor, so a nested
 * document deserializer continues where its parent stands. Object members whose value is null are
 * passed over, as if absent.
 */
class JsonDeserializer(payload: ByteArray) : Deserializer, PrimitiveDeserializer {
    private val parser = factory.createParser(payload)
    private var peeked: JsonToken? = null

    private fun next(): JsonToken? = peeked?.also { peeked = null } ?: parser.nextToken()

    private fun peek(): JsonToken? = peeked ?: parser.nextToken().also { peeked = it }

    private fun next(expected: (JsonToken) -> Boolean): JsonToken {
        val token = next()
        check(token != null && expected(token)) { "Unexpected JSON token $token at ${parser.currentLocation()}" }
        return token
    }

    override fun deserializeStruct(descriptor: SdkObjectDescriptor): Deserializer.FieldIterator {
        next { it == JsonToken.START_OBJECT }
        return Fields(descriptor)
    }

    override fun deserializeList(descriptor: SdkFieldDescriptor): Deserializer.ElementIterator {
        next { it == JsonToken.START_ARRAY }
        return Elements()
    }

    override fun deserializeString(): String {
        next { it.isScalarValue && it != JsonToken.VALUE_NULL }
        return parser.text
    }

    override fun deserializeInt(): Int {
        next { it == JsonToken.VALUE_NUMBER_INT }
        return parser.intValue
    }

    override fun deserializeLong(): Long {
        next { it == JsonToken.VALUE_NUMBER_INT }
        return parser.longValue
    }

    override fun deserializeBoolean(): Boolean {
        next { it.isBoolean }
        return parser.booleanValue
    }

    /**
     * The format argument is ignored and only a JSON number is accepted, unlike smithy-kotlin,
     * which also parses timestamp strings for the ISO 8601 and RFC 5322 formats.
     */
    override fun deserializeInstant(format: TimestampFormat): Instant {
        next { it.isNumeric }
        val seconds = parser.decimalValue
        val whole = seconds.setScale(0, RoundingMode.FLOOR)
        return Instant(whole.longValueExact(), seconds.subtract(whole).movePointRight(9).toInt())
    }

    override fun deserializeNull(): Nothing? {
        next { it == JsonToken.VALUE_NULL }
        return null
    }

    private inner class Fields(private val descriptor: SdkObjectDescriptor) :
        Deserializer.FieldIterator, PrimitiveDeserializer by this@JsonDeserializer {
        override fun findNextFieldIndex(): Int? {
            while (true) {
                if (next { it == JsonToken.FIELD_NAME || it == JsonToken.END_OBJECT } == JsonToken.END_OBJECT) return null
                val name = parser.currentName()
                if (peek() == JsonToken.VALUE_NULL) {
                    next()
                    continue
                }
                return descriptor.fields.firstOrNull { it.serialName == name }?.index ?: descriptor.fields.size
            }
        }

        override fun skipValue() {
            next()
            parser.skipChildren()
        }
    }

    private inner class Elements : Deserializer.ElementIterator, PrimitiveDeserializer by this@JsonDeserializer {
        override fun hasNextElement(): Boolean {
            if (peek() != JsonToken.END_ARRAY) return true
            next()
            return false
        }

        override fun nextHasValue(): Boolean = peek() != JsonToken.VALUE_NULL
    }
}
