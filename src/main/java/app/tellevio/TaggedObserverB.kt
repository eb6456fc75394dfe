package app.tellevio

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import bratavel.message.NotificationViewModel

/**
 * Tag 0 expects a TelleVioViewModel and any other tag a NotificationViewModel, or the cast
 * throws.
 */
class TaggedObserverB(private val owner: ViewModel, private val tag: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (tag) {
            0 -> (owner as TelleVioViewModel).boolState.value = value as Boolean?
            else -> (owner as NotificationViewModel).unreadCount.value = value as Int?
        }
    }
}
