/*
 * Clears the fragment's loading flag and asks the adapter to reload its placeholder, as a callable
 * `() -> Unit` object.
 */
package com.meta.box.ui.community.post

class PostSelectCircleReloadAction(val fragment: PostSelectCircleFragment) : () -> Unit {
    override fun invoke() {
        fragment.loading = false
        fragment.adapter.reloadPlaceholder()
    }
}
