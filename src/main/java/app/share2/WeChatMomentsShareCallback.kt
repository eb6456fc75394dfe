/*
 * Maps listener calls the same way; a cancel is the only outcome with a null second argument,
 * since a null UiError still becomes the text "null".
 */
package app.share2

import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

class WeChatMomentsShareCallback(private val callback: ((Boolean, Any?) -> Unit)?): IUiListener {
    override fun onError(error: UiError?) {
        callback?.invoke(false, error.toString())
    }

    override fun onComplete(response: Any?) {
        callback?.invoke(true, response)
    }

    override fun onCancel() {
        callback?.invoke(false, null)
    }
}
