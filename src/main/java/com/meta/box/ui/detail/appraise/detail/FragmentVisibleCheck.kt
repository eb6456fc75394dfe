/*
 * Reports whether the dialog is visible, still attached and has not yet saved its state.
 */
package com.meta.box.ui.detail.appraise.detail

internal class FragmentVisibleCheck(
    private val dialog: AppraiseDetailDialog,
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return dialog.isVisible && !dialog.isStateSaved && !dialog.isDetached
    }
}
