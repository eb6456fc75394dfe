package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import app.loadmore.AdapterBase
import app.viewbinding.RootOnlyBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R

/**
 * A footer that shows the same view in every load state.
 */
internal class EmptyLoadMoreView : AdapterBase() {
	lateinit var emptyView: View

	/**
	 * convert does nothing, so state changes never alter the view.
	 */
	override fun convert(holder: BaseViewHolder, loadMoreStatus: LoadMoreStatus) = Unit

	override fun loadCompleteView(holder: BaseViewHolder) = emptyView

	override fun loadEndView(holder: BaseViewHolder) = emptyView

	override fun loadFailView(holder: BaseViewHolder) = emptyView

	override fun loadingView(holder: BaseViewHolder) = emptyView

	override fun onCreateView(parent: ViewGroup): View {
		// matchParent is always false here, so this always returns a bare View.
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
