package gametag

import androidx.lifecycle.Observer

// Shared by several screens; whichever screen registered it, the value goes to the callback.
class LiveDataObserver(private val sourceId: Int, private val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // sourceId never changes the outcome. Every branch, including values outside 0 to 9,
        // passes the value through unchanged.
        when (sourceId) {
            0 -> callback(value)
            1 -> callback(value)
            2 -> callback(value)
            3 -> callback(value)
            4 -> callback(value)
            5 -> callback(value)
            6 -> callback(value)
            7 -> callback(value)
            8 -> callback(value)
            9 -> callback(value)
            else -> callback(value)
        }
    }
}
