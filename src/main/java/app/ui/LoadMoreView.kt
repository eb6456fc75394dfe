/*
 * Provides a load-more footer inflated from one layout. getRootView stores the binding, and each
 * state getter returns a child container of it. The complete and end states set their label text
 * first.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import app.viewbinding.LoadMoreBinding2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R

internal class LoadMoreView : BaseLoadMoreView() {
	lateinit var binding: LoadMoreBinding2
	/**
	 * Label for the end state; when it is null, a built-in default text is used.
	 */
	var endText: String? = null

	override fun getLoadComplete(holder: BaseViewHolder) = binding.loadEarly.apply {
		setText("加载成功")
	}.let { binding.loadCompleteView }

	override fun getLoadEndView(holder: BaseViewHolder) = binding.endLoadMore.apply {
		setText(endText ?: "暂无更多")
	}.let { binding.loadEndView }

	override fun getLoadFailView(holder: BaseViewHolder) = binding.loadFailView

	override fun getLoadingView(holder: BaseViewHolder) = binding.loadingView

	override fun getRootView(parent: ViewGroup) = LoadMoreBinding2.bind(
		LayoutInflater.from(parent.context).inflate(R.layout.view_vertical_load_more, parent, false)
	).apply { binding = this }.root
}
