package aws.smithy.kotlin.runtime
@DslMarker
public annotation class SdkDsl
