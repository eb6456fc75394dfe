/*
 * Click handler that reports confirm to the dialog's callback, if one is set, then dismisses the
 * dialog.
 */
package com.meta.box.ui.realname

import android.view.View

class ConfirmClickListener(
    private val dialog: BaseGameDetailFragment
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        dialog.callback?.onConfirm()
        dialog.dismissAllowingStateLoss()
    }
}
