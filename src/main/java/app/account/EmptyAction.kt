/*
 * A shared no-op callback that returns Unit each time it is invoked.
 */
package app.account

/**
 * 不执行任何操作的回调。
 */
object EmptyAction : Function0<Any?> {
    override fun invoke(): Any? = Unit
}
