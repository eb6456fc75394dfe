package app.logoff

import androidx.lifecycle.Observer

// Every kind forwards the value to the same callback.
class LiveDataObserverDispatcher(private val kind: Int, private val callback: (Any) -> Unit) : Observer<Any> {
    /**
     * Kind is only read here, so any value, under any kind, reaches callback.
     */
    override fun onChanged(value: Any) { when (kind) { 0 -> callback(value); 1 -> callback(value); 2 -> callback(value); 3 -> callback(value); 4 -> callback(value); else -> callback(value) } }
}
