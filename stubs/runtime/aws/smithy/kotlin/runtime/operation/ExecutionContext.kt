// Stand-in for the runtime that the library imports: only what its code calls, written from those calls.
package aws.smithy.kotlin.runtime.operation

/**
 * The context of one operation call, handed to its serializer and deserializer.
 */
class ExecutionContext
