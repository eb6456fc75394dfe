/*
 * Handles the result bundle of a SimpleSelectTxtDialogFragment. After a 10 ms suspend it reads the
 * result code and logs it. For code 3 it forwards the selected text to the builder's onSelected.
 * For each handled code it clears the stored result and its listener on the activity's fragment
 * manager.
 */
package com.meta.box.ui.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.delay
import logging.Logger2

suspend fun selectTxtResultCoroutine(bundle: Bundle, builder: SimpleSelectTxtDialogFragment.Builder, activity: FragmentActivity) {
    delay(10L)
    // A missing key reads as 2, so a bundle without a result code is handled as a dismissal.
    val result = bundle.getInt("SimpleSelectTxtDialogFragment_Result_Key", 2)
    // Codes outside 0 to 3 match no branch, so nothing is logged and the result and listener for
    // the request key stay registered.
    when (result) {
        0 -> {
            Logger2.log("LEFT")
            activity.supportFragmentManager.clearFragmentResult("SimpleSelectTxtDialogFragment_Request_Key_Result")
            activity.supportFragmentManager.clearFragmentResultListener("SimpleSelectTxtDialogFragment_Request_Key_Result")
        }
        1 -> {
            Logger2.log("RIGHT")
            activity.supportFragmentManager.clearFragmentResult("SimpleSelectTxtDialogFragment_Request_Key_Result")
            activity.supportFragmentManager.clearFragmentResultListener("SimpleSelectTxtDialogFragment_Request_Key_Result")
        }
        2 -> {
            Logger2.log("DISMISS")
            activity.supportFragmentManager.clearFragmentResult("SimpleSelectTxtDialogFragment_Request_Key_Result")
            activity.supportFragmentManager.clearFragmentResultListener("SimpleSelectTxtDialogFragment_Request_Key_Result")
        }
        3 -> {
            Logger2.log("SELECT_TXT")
            // onSelected is called only when the builder has one set; the clearing below runs
            // either way.
            builder.onSelected?.let {
                // A missing text key gives the empty string, which is still passed on.
                val key_select = bundle.getString("SimpleSelectTxtDialogFragment_Result_SELECT_TXT", "")
                it(key_select)
            }
            activity.supportFragmentManager.clearFragmentResult("SimpleSelectTxtDialogFragment_Request_Key_Result")
            activity.supportFragmentManager.clearFragmentResultListener("SimpleSelectTxtDialogFragment_Request_Key_Result")
        }
    }
}
