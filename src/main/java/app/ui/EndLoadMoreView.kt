/*
 * Load-more footer for the adapter library. getRootView inflates one layout and binds it, and each
 * state getter returns a view from that binding. Texts fall back to built-in strings when null.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import android.view.LayoutInflater
import app.viewbinding.LoadMoreBinding
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R

class EndLoadMoreView : BaseLoadMoreView() {
    /**
     * Set only in getRootView; the getters below throw if called before it.
     */
    lateinit var binding: LoadMoreBinding
    /**
     * When null, the view shows the default end text. It is read each time the end view is
     * requested.
     */
    var endText: String? = null
    var loadCompleteText: String? = null

    /**
     * Applied only when the root is inflated, so a change made later does not reach a root that
     * already exists.
     */
    @DrawableRes
    var emptyBackgroundRes: Int? = null

    override fun getLoadingView(holder: BaseViewHolder): View = binding.loadMoreLoadingView

    override fun getLoadComplete(holder: BaseViewHolder): View {
        binding.loadEarly.text = loadCompleteText ?: "加载成功"
        return binding.loadMoreLoadCompleteView
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        binding.endLoadMoreText.text = endText ?: "暂无更多"
        return binding.loadMoreLoadEndViewControlEnd
    }

    override fun getLoadFailView(holder: BaseViewHolder): View = binding.loadMoreLoadFailView

    override fun getRootView(parent: ViewGroup): View {
        val p = LayoutInflater.from(parent.context)
        val root = p.inflate(R.layout.view_control_end_load_more, parent, false)
        binding = LoadMoreBinding.bind(root)
        emptyBackgroundRes?.let {
            binding.root.setBackgroundResource(it)
        }
        return binding.root
    }
}
