/*
 * Receives fragment results and chooses how to read them by kind. Kind 0 handles the reply
 * dialog's result. It removes its own listener and then calls the (Boolean, AppraiseReply?)
 * callback. Any other kind acts only on the permission request key. It clears that key's result
 * and listener before calling the (Boolean) callback. The callback is cast unchecked, so its real
 * type must match the kind.
 */
package app.appraise

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResultListener
import com.meta.box.data.model.appraise.AppraiseReply

class FragmentResultHandler(val target: Any, val callback: Function<*>, val kind: Int): FragmentResultListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        when (kind) {
            // result of the reply publish dialog
            0 -> {
                val fragment = target as Fragment
                val callback = callback as (Boolean, AppraiseReply?) -> Unit
                // The listener is removed before the callback runs, so each registration delivers
                // at most one result.
                fragment.childFragmentManager.clearFragmentResultListener("GameAppraiseReplyPublishDialog")
                // Missing keys read as false and null, so a result with no reply arrives as
                // (false, null).
                callback(
                    bundle.getBoolean("GameAppraiseReplyPublishDialog"),
                    bundle.getParcelable("new_reply")
                )
            }
            // result of the permission dialog
            else -> {
                val manager = target as FragmentManager
                val callback = callback as (Boolean) -> Unit
                // Results for other request keys are ignored and leave the listener in place. A
                // missing permission flag counts as false.
                if (requestKey == "PermissionDialogFragment_REQUEST_KEY_PERMISSION") {
                    val result = bundle.getBoolean("KEY_PERMISSION_RESULT", false)
                    manager.clearFragmentResult("PermissionDialogFragment_REQUEST_KEY_PERMISSION")
                    manager.clearFragmentResultListener("PermissionDialogFragment_REQUEST_KEY_PERMISSION")
                    callback(result)
                }
            }
        }
    }
}
