/*
 * Holds one Event and passes it to whatever listener it is called with.
 */
package bratavel.message

import bratavel.message.NotificationViewModel.Event

/**
 * 在主线程上把 [event] 交给每个监听者
 */
class MainThreadDispatcher(
    private val event: Event,
) : ((Event) -> Unit) -> Unit {
    override fun invoke(listener: (Event) -> Unit) {
        listener.invoke(event)
    }

}
