/*
 * Forwards any click on its view to the adapter's event listener as a footer click, whichever view
 * was clicked.
 */
package com.meta.box.ui.community.article

import android.view.View

class ArticleFooterClickAction(private val adapter: ArticleAdapter) : (View) -> Unit {
    override fun invoke(it: View) {
        adapter.eventListener.onFooterClick()
    }
}
