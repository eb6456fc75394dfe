/*
 * Ends load-more for good by clearing the fragment's loading flag and calling loadMoreEnd(false)
 * to mark that no more pages remain.
 */
package com.meta.box.ui.community.post

class PostSelectCircleHideAction(val fragment: PostSelectCircleFragment) : () -> Unit {
    override fun invoke() {
        fragment.loading = false
        fragment.adapter.loadMoreModule.loadMoreEnd(false)
    }
}
