package conversation

/**
 * 用于忽略值的空函数（接收Int参数）
 */
internal object IgnoreIntegerAction : (Int) -> Unit {
    /**
     * Discards the value so it can be passed wherever an (Int) -> Unit callback is required.
     */
    override fun invoke(value: Int) {
        //do nothing
    }
}
