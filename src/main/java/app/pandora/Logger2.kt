package app.pandora

/**
 * Where the pandora SDK writes its log lines; [Log2.logger] holds the one in use.
 */
interface Logger2 {
    fun d(tag: String, info: String)

    fun w(tag: String, info: String)

    fun e(tag: String, info: String)

    fun e(tag: String, message: Throwable)
}
