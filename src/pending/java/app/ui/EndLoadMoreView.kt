package app.ui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import app.account.AccountLogUtil
import app.adapter.AdapterBase
import app.viewbinding.LoadMoreBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.R

class EndLoadMoreView : AdapterBase() {
    /**
     * Set only in createView; the getters below throw if called before it.
     */
    lateinit var binding: LoadMoreBinding
    var endText: String? = null
    var loadCompleteText: String? = null

    @DrawableRes
    var emptyBackgroundRes: Int? = null

    /**
     * The loading view has no text to set.
     */
    override fun getLoadingView(holder: BaseViewHolder) = binding.loadingView

    override fun getLoadComplete(holder: BaseViewHolder): View {
        // The text is set each time the view is fetched, so a changed value shows on the next
        // call.
        binding.loadEarlyText.text = loadCompleteText ?: "加载成功"
        return binding.loadCompleteView
    }

    override fun getLoadEndView(holder: BaseViewHolder): View {
        binding.endLoadMoreText.text = endText ?: "暂无更多"
        return binding.loadEndView
    }

    override fun getLoadFailView(holder: BaseViewHolder) = binding.loadFailView

    override fun createView(parent: ViewGroup): View {
        val p = AccountLogUtil.inflate(parent, "parent")
        val root = p.inflate(R.layout.view_control_end_load_more, parent, false)
        binding = LoadMoreBinding.bind(root)
        // Only read when the view is created; later changes do not reach an existing view.
        emptyBackgroundRes?.let {
            binding.root.setBackgroundResource(it)
        }
        return binding.root
    }
}
