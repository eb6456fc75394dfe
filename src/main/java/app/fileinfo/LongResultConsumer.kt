package app.fileinfo

/**
 * Receives one Long result, e.g. the app's total size from AppSizeUtil.queryAppSize.
 */
fun interface LongResultConsumer {
    fun accept(value: Long)
}
