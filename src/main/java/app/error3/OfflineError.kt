package app.error3

/**
 * Offline failure typed "offline_failed"; reading detail before assignment throws.
 */
class OfflineError(override val message: String = "") : SdkException("offline_failed") {
    lateinit var detail: String
}
