/*
 * Ends one load-more round by clearing the fragment's loading flag and marking the adapter's
 * load-more as complete.
 */
package com.meta.box.ui.community.post

class PostSelectCircleDismissAction(val fragment: PostSelectCircleFragment) : () -> Unit {
    override fun invoke() {
        fragment.loading = false
        fragment.adapter.loadMoreModule.loadMoreComplete()
    }
}
