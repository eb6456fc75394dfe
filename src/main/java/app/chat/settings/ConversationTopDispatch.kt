/*
 * Passes a captured top flag to whatever listener it is invoked with.
 */
package app.chat.settings

/** 将置顶状态通知给在主线程上分发的监听器。 */
class ConversationTopDispatch(private val top: Boolean) : Function1<Function1<Boolean, Unit>, Unit> {
    override fun invoke(listener: Function1<Boolean, Unit>) {
        listener.invoke(top)
    }
}
