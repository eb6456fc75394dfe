/*
 * Delivers the delete dialog's confirm flag to a callback, then clears the listener so one show
 * yields one callback.
 */
package com.meta.box.ui.detail.ugc

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener

class DeleteDialogResultListener(
    private val owner: Fragment,
    private val callback: (Boolean) -> Unit
) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, bundle: Bundle) {
        // A missing key reads as false.
        val confirmed = bundle.getBoolean("UgcCommentDeleteDialog")
        callback.invoke(confirmed)
        owner.clearFragmentResultListener("UgcCommentDeleteDialog")
    }

}
