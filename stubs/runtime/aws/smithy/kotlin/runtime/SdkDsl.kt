// Stand-in for the runtime that the library imports: only what its code calls, written from those calls.
package aws.smithy.kotlin.runtime

/**
 * Marks the model builders, so a nested builder block cannot reach the outer builder's members.
 */
@DslMarker
annotation class SdkDsl
