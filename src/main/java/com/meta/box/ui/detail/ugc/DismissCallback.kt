/*
 * Adapts a bottom-sheet dialog into a no-argument function that dismisses it.
 */
package com.meta.box.ui.detail.ugc

class DismissCallback(
    val dialog: UgcCommentPublishBottomDialog,
): () -> Unit {
    override fun invoke() {
        dialog.dismissAllowingStateLoss()
    }
}
