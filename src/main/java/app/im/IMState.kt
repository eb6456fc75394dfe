package app.im

/**
 * IM 相关状态快照
 */
data class IMState(
    val isInitialized: Boolean = false,
    val initializeAppKey: String? = null,
    var loginToken: String? = null,
    var loginAppKey: String? = null,
)
