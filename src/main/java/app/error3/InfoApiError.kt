package app.error3

/**
 * Info API failure typed "info_api_failed"; reading detail before assignment throws.
 */
class InfoApiError(override val message: String = "") : SdkException("info_api_failed") {
    lateinit var detail: String
}
