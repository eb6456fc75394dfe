package app.account

import androidx.lifecycle.Observer

/**
 * One observer class serves many screens (the selector tells them apart); every change is passed
 * on to the callback. (The decompiled branches only touched each screen's synthetic static
 * property arrays to load the class; those fields do not exist in the sources and are left out.)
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
