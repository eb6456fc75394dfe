/*
 * One-shot result listener: it removes its own registration from the child fragment manager, then
 * passes the reply dialog's boolean, false when absent, to the callback.
 */
package app.ugc.detail

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener

class ReplyPublishResultListener(private val fragment: Fragment, private val callback: (Boolean) -> Unit) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        fragment.childFragmentManager.clearFragmentResultListener("UgcReplyPublishDialog")
        callback(result.getBoolean("UgcReplyPublishDialog"))
    }
}
