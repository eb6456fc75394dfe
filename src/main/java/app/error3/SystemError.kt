package app.error3

/**
 * System failure typed "system_failed", with detail starting empty and freely reassignable.
 */
class SystemError(override val message: String = "") : SdkException("system_failed"){
    var detail: String = ""
}
