/*
 * Routes the result posted by SimpleDialogFragment to the callbacks held in its Builder. Only the
 * request key "SimpleDialogFragment_Request_Key_Result" is handled. The button code selects the
 * left, right or dismiss callback, and resultCallback then receives the same code. The activity's
 * supportFragmentManager then clears both the stored result and this listener, so one handled
 * result runs the callbacks once.
 */
package app.dialog2

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentResultListener
import logging.Logger2
import com.meta.box.ui.dialog.SimpleDialogFragment

class SimpleDialogResultListener(
    private val builder: SimpleDialogFragment.Builder,
    /** 收到结果后用于清除 Fragment 结果及其监听 */
    private val activity: FragmentActivity,
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (requestKey) {
            "SimpleDialogFragment_Request_Key_Result" -> {
                // A result without the button key defaults to 2 and is treated as a dismiss. Codes
                // other than 0, 1 and 2 run no callback and leave the result and listener in
                // place.
                when (val btnType = result.getInt("SimpleDialogFragment_Result_Key", 2)) {
                    0 -> {
                        Logger2.log("LEFT")
                        builder.leftCallback?.invoke()
                        // In every branch, resultCallback runs after the button-specific callback
                        // and gets the raw code.
                        builder.resultCallback?.invoke(btnType)
                        activity.supportFragmentManager.clearFragmentResult(
                            "SimpleDialogFragment_Request_Key_Result"
                        )
                        // Once the listener is removed, a later result for this key is no longer
                        // delivered here.
                        activity.supportFragmentManager.clearFragmentResultListener(
                            "SimpleDialogFragment_Request_Key_Result"
                        )
                    }
                    1 -> {
                        Logger2.log("RIGHT")
                        builder.rightCallback?.invoke()
                        builder.resultCallback?.invoke(btnType)
                        activity.supportFragmentManager.clearFragmentResult(
                            "SimpleDialogFragment_Request_Key_Result"
                        )
                        activity.supportFragmentManager.clearFragmentResultListener(
                            "SimpleDialogFragment_Request_Key_Result"
                        )
                    }
                    2 -> {
                        Logger2.log("DISMISS")
                        builder.dismissCallback?.invoke()
                        builder.resultCallback?.invoke(btnType)
                        activity.supportFragmentManager.clearFragmentResult(
                            "SimpleDialogFragment_Request_Key_Result"
                        )
                        activity.supportFragmentManager.clearFragmentResultListener(
                            "SimpleDialogFragment_Request_Key_Result"
                        )
                    }
                }
            }
        }
    }

}
