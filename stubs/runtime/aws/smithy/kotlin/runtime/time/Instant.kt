// Stand-in for the runtime that the library imports: only what its code calls, written from those calls.
package aws.smithy.kotlin.runtime.time

/**
 * A point in time: whole seconds since the Unix epoch plus the nanoseconds into that second.
 */
data class Instant(val epochSeconds: Long, val nanosecondsOfSecond: Int = 0) {
    override fun toString(): String = java.time.Instant.ofEpochSecond(epochSeconds, nanosecondsOfSecond.toLong()).toString()
}

/**
 * How a timestamp travels on the wire.
 */
enum class TimestampFormat {
    /** A JSON number of seconds since the epoch; fractions allowed. */
    EPOCH_SECONDS,
}
