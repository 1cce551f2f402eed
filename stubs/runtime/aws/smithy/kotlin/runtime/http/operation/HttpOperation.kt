// Stand-in for the runtime that the library imports: only what its code calls, written from those calls.
package aws.smithy.kotlin.runtime.http.operation

import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.operation.ExecutionContext

/**
 * Turns an operation's input into a request.
 */
interface HttpSerializer<T> {
    /** One whose body is built in memory at once. */
    interface NonStreaming<T> : HttpSerializer<T> {
        fun serialize(context: ExecutionContext, input: T): HttpRequestBuilder
    }
}

/**
 * Turns a call's response into the operation's output, or throws the error it carries.
 */
interface HttpDeserializer<T> {
    /** One that is handed the whole response body, already read. */
    interface NonStreaming<T> : HttpDeserializer<T> {
        fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): T
    }
}
