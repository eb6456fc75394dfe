package archived

import androidx.lifecycle.Observer

/**
 * Adapts a plain callback to a LiveData Observer taking untyped values.
 */
internal class ObserverDispatcher(val key: Int, val block: Function1<Any?, Unit>) : Observer<Any?> {

    // Every key forwards the observed value to the wrapped callback in the same way.
    override fun onChanged(value: Any?) {
        block.invoke(value)
    }
}
