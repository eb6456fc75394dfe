package app.error3

/**
 * Version failure typed "version_compatible", with detail starting empty and freely reassignable.
 */
class VersionError(override val message: String = "") : SdkException("version_compatible") {
    var detail: String = ""
}
