package app.account

import androidx.lifecycle.Observer

/**
 * One observer class serves many screens (the selector tells them apart); every change is passed
 * on to the callback.
 */
class LiveDataObserverDispatcher(
    val selector: Int,
    val callback: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // The value is forwarded unchanged, including null.
        callback(value)
    }
}
