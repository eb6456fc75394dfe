package app.error3

/**
 * MGS API failure typed "mgs_api_failed"; reading detail before assignment throws.
 */
class MgsApiError(override val message: String = "") : SdkException("mgs_api_failed") {
    lateinit var detail: String
}
