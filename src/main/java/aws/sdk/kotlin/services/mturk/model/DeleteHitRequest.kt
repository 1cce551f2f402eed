/*
 * Names the HIT to delete through a single nullable hitId copied from the builder; the class does
 * not check it, so an unset ID is passed on as null.
 */
package aws.sdk.kotlin.services.mturk.model

import aws.smithy.kotlin.runtime.SdkDsl

public class DeleteHitRequest private constructor(builder: Builder) {
    /**
     * The ID of the HIT to delete.
     */
    public val hitId: String? = builder.hitId

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DeleteHitRequest = Builder().apply(block).build()
    }

    @SdkDsl
    public class Builder {
        public var hitId: String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal fun build(): DeleteHitRequest = DeleteHitRequest(this)
    }
}
