/*
 * Passes each RecyclerView child that attaches to the window to ArticleGameExposureHandler,
 * together with the adapter and the holder's adapter position. Detach events are ignored.
 */
package com.meta.box.util.extension

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.ui.community.article.ArticleAdapter
import app.community.article.ArticleGameExposureHandler

class ChildAttachListener(
    private val adapter: ArticleAdapter,
    private val recyclerView: RecyclerView,
    private val listener: ArticleGameExposureHandler
) : RecyclerView.OnChildAttachStateChangeListener {

    override fun onChildViewAttachedToWindow(view: View) {
        val vh = recyclerView.getChildViewHolder(view) ?: return
        // The holder is cast to BaseViewHolder, which throws if the adapter makes another holder
        // type. bindingAdapterPosition is RecyclerView.NO_POSITION (-1) when the holder is not
        // bound to an adapter.
        listener.invoke(
            adapter,
            vh as BaseViewHolder,
            view,
            vh.bindingAdapterPosition
        )
    }

    override fun onChildViewDetachedFromWindow(view: View) {
    }
}
