package realname

import androidx.lifecycle.Observer

// Every index forwards the new value to the wrapped action unchanged.
class SwitchObserverStorage(
    private val switchField: Int,
    private val action: (Any?) -> Unit
) : Observer<Any?> {

    /**
     * switchField is never read here; every change goes straight to action.
     */
    override fun onChanged(value: Any?) {
        action(value)
    }
}
