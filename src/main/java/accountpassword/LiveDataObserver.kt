/*
 * Wraps an untyped (Any?) -> Unit handler, such as FetchCodeResultHandler, as a LiveData Observer;
 * the kind value has no effect on dispatch.
 */
package accountpassword

import androidx.lifecycle.Observer

class LiveDataObserver(private val kind: Int, private val handler: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // 多个页面共用，每种情况都把数据原样交给 handler
        when (kind) {
            0 -> handler(value)
            1 -> handler(value)
            2 -> handler(value)
            3 -> handler(value)
            4 -> handler(value)
            else -> handler(value)
        }
    }
}
