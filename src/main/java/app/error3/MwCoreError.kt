package app.error3

/**
 * Core failure whose type falls back to "mw_core_failed" when errorType is empty.
 */
class MwCoreError(errorType: String, override val message: String) :
    SdkException(errorType.ifEmpty { "mw_core_failed" })
