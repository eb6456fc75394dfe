/*
 * LiveData observer that passes every value unchanged to its listener. Every selector, including
 * any outside 0 to 8, takes the same path.
 */
package subscribe

import androidx.lifecycle.Observer

class TaggedObserver(
    private val selector: Int,
    private val listener: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (selector) {
            0 -> listener(value)
            1 -> listener(value)
            2 -> listener(value)
            3 -> listener(value)
            4 -> listener(value)
            5 -> listener(value)
            6 -> listener(value)
            7 -> listener(value)
            8 -> listener(value)
            else -> listener(value)
        }
    }
}
