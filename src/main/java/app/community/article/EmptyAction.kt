package app.community.article

/**
 * 默认空实现。
 */
internal object EmptyAction : () -> Unit {

    /**
     * 默认空操作入口。
     */
    override fun invoke() = Unit
}
