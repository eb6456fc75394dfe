/*
 * Observer that forwards each changed value to one handler; the type is checked, but every branch,
 * including unlisted types, passes the value through unchanged.
 */
package app.editor

import androidx.lifecycle.Observer

/**
 * Observer 分发器
 */
class ObserverDispatcher(
    private val type: Int,
    private val handler: (Any?) -> Unit
) : Observer<Any?> {

    /**
     * A null value reaches the handler as null.
     */
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> handler(t)
            1 -> t.let {
                handler(it)
            }

            2 -> t.let {
                handler(it)
            }

            3 -> t.let {
                handler(it)
            }

            4 -> t.let {
                handler(it)
            }

            5 -> t.let {
                handler(it)
            }

            6 -> t.let {
                handler(it)
            }

            7 -> t.let {
                handler(it)
            }

            else -> handler(t)
        }
    }
}
