/*
 * Binds a subscription detail card as a horizontal list of its posts. Each bind clears the
 * recycler's decorations, sets a horizontal layout manager and a new SubscribeVideoAdapter, and
 * routes the adapter's clicks and attach events to the two nullable callbacks, which are read each
 * time an event fires.
 */
package ui.subscribe

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBindingAdapter2
import app.viewbinding.RecyclerBinding
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.community.CircleArticleFeedInfo
import com.meta.box.data.model.subscribe.SubscribeDetailCardInfo
import com.meta.box.util.extension.removeAllItemDecorations
import com.meta.box.util.extension.setDebouncedItemClick

class SubscribeDetailCardBinder(
    private val context: Context,
    private val glide: RequestManager,
    binding: RecyclerBinding
) : BaseBindingAdapter2.BindingViewHolder<Any?, ViewBinding>(binding) {
    /**
     * Receives the tapped post, and null ignores taps.
     */
    var onItemClick: ((CircleArticleFeedInfo) -> Unit)? = null
    /**
     * Receives a post and its position from the adapter's onItemAttached hook.
     */
    var onItemChildClick: ((CircleArticleFeedInfo, Int) -> Unit)? = null

    /**
     * Created on the first bind and shared by later binds, it keeps its default drawable if the
     * transparent divider fails to load.
     */
    private val decoration: DividerItemDecoration by lazy {
        DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL).apply {
            ResourcesCompat.getDrawable(context.resources, R.drawable.divider_transparent_8, null)
                ?.let {
                    setDrawable(it)
                }
        }
    }

    override fun bindItem(binding: ViewBinding, item: Any?) {
        binding as RecyclerBinding
        item as SubscribeDetailCardInfo
        binding.recyclerView.apply {
            // Clearing first keeps repeated binds from stacking decorations.
            removeAllItemDecorations(this)
            addItemDecoration(decoration)
            layoutManager = LinearLayoutManager(
                this@SubscribeDetailCardBinder.context,
                LinearLayoutManager.HORIZONTAL, false
            )
            val adapter = SubscribeVideoAdapter(
                glide,
                item.postDetailList?.let { ArrayList(it) }
            ).apply {
                setDebouncedItemClick { quickAdapter, _, position ->
                    (quickAdapter.getItemOrNull(position) as CircleArticleFeedInfo?)?.let {
                        onItemClick?.invoke(it)
                    }
                }
                onItemAttached = { feedInfo, position ->
                    onItemChildClick?.invoke(feedInfo, position)
                }
            }
            this.adapter = adapter
        }
    }
}
