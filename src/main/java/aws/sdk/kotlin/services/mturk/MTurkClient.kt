package aws.sdk.kotlin.services.mturk
