/*
 * Forwards each LiveData change to block unchanged; whatever switchCase holds, including values
 * outside 0 to 6, the same block call runs.
 */
package subscribe

import androidx.lifecycle.Observer

class SwitchObserver(
    private val switchCase: Int,
    private val block: (value: Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (switchCase) {
            0 -> block(t)
            1 -> block(t)
            2 -> block(t)
            3 -> block(t)
            4 -> block(t)
            5 -> block(t)
            6 -> block(t)
            else -> block(t)
        }
    }
}
