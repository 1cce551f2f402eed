package aws.sdk.kotlin.services.mturk.transform

import aws.sdk.kotlin.services.mturk.model.ReviewPolicy
import aws.smithy.kotlin.runtime.serde.Serializer

/**
 * A function which serializes [ReviewPolicy].
 */
internal object SerializeReviewPolicyDocumentFunction : (Serializer, ReviewPolicy) -> Unit by ::serializeReviewPolicyDocument
