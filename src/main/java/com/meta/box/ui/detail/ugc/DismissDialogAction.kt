/*
 * Dismisses the given reply publish dialog, allowing state loss, when invoked.
 */
package com.meta.box.ui.detail.ugc

class DismissDialogAction(val dialogFragment: UgcReplyPublishDialog) : () -> Unit {
    override fun invoke() {
        dialogFragment.dismissAllowingStateLoss()
    }
}
