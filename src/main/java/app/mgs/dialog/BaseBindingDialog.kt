/*
 * Base class for dialogs whose content comes from a view binding. onCreate makes the dialog
 * cancelable by back press and outside touch, hands binding.root to
 * DialogHelper.setupFullScreenDialog, and then calls the subclass hook setupContent.
 */
package app.mgs.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.dialog2.DialogHelper

abstract class BaseBindingDialog(activity: Activity) : Dialog(activity, android.R.style.Theme_Dialog) {

    val activity = activity
    abstract val binding: ViewBinding
    abstract fun setupContent()

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no window there is nothing to lay out, so the setup and setupContent are both
        // skipped.
        if (window == null) return
        
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        
        DialogHelper.setupFullScreenDialog(
            activity,
            activity,
            this,
            binding.root,
            17
        )
        
        setupContent()
    }
}
