/*
 * Click handler that reports cancel to the dialog's callback, if one is set, then dismisses the
 * dialog.
 */
package com.meta.box.ui.realname

import android.view.View

class CancelClickListener(
    private val dialog: BaseGameDetailFragment
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        dialog.callback?.onCancel()
        dialog.dismissAllowingStateLoss()
    }
}
