/*
 * Supplies a load-more footer that shows nothing: the single view built in getRootView is returned
 * for every load state, so the footer looks the same whether loading, complete, ended or failed.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import app.viewbinding.RootOnlyBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R

internal class EmptyLoadMoreView : BaseLoadMoreView() {
	lateinit var emptyView: View

	/**
	 * Nothing to bind, since no state has content of its own.
	 */
	override fun convert(holder: BaseViewHolder, position: Int, loadMoreStatus: LoadMoreStatus) = Unit

	override fun getLoadComplete(holder: BaseViewHolder) = emptyView

	override fun getLoadEndView(holder: BaseViewHolder) = emptyView

	override fun getLoadFailView(holder: BaseViewHolder) = emptyView

	override fun getLoadingView(holder: BaseViewHolder) = emptyView

	/**
	 * Must run before any state getter, because emptyView is lateinit and reading it earlier
	 * throws.
	 */
	override fun getRootView(parent: ViewGroup): View {
		emptyView = if (matchParent) {
			RootOnlyBinding.bind(
				LayoutInflater.from(parent.context)
					.inflate(R.layout.adapter_empty_match_parent, parent, false)
			).root
		} else {
			View(parent.context)
		}
		return emptyView
	}

	val matchParent = false
}
