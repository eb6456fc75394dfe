package app.share2

import vv.a_2
import vv.d_2

class WeChatMomentsShareCallback(private val callback: ((Boolean, Any?) -> Unit)?):a_2() {
    /**
     * A null error still turns into the string "null" here.
     */
    override fun a(error: d_2?) {
        callback?.invoke(false, error.toString())
    }

    override fun c(response: Any?) {
        callback?.invoke(true, response)
    }

    override fun onCancel() {
        // Cancel also reports false, but with a null payload, which sets it apart from an error.
        callback?.invoke(false, null)
    }
}
