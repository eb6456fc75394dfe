/*
 * Binds a SubscribeDetailCardInfo into a horizontal RecyclerView of milestone cards. Each bind
 * clears item decorations, re-adds one shared divider, and installs a new LinearLayoutManager and
 * a new MileStoneAdapter. Adapter clicks and attach events go through StoneClickHandler and
 * StoneSelectionHandler to the onStoneClick and onStoneSelected callbacks, which callers assign.
 * After layout, the list scrolls to the first unreached milestone.
 */
package app.subscribe

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBindingAdapter2
import app.viewbinding.RecyclerBinding
import com.bumptech.glide.RequestManager
import com.meta.box.R
import com.meta.box.data.model.subscribe.MileStone
import com.meta.box.data.model.subscribe.SubscribeDetailCardInfo
import com.meta.box.util.extension.removeAllItemDecorations
import com.meta.box.util.extension.setDebouncedItemClick

class MileStoneCardBinder(
    private val context: Context,
    private val glide: RequestManager,
    recyclerViewBinding: RecyclerBinding
) : BaseBindingAdapter2.BindingViewHolder<Any?, ViewBinding>(recyclerViewBinding) {

    /**
     * These callbacks are read when an event fires, so they can be set after binding; while null,
     * events are dropped.
     */
    var onStoneClick: ((item: MileStone) -> Unit)? = null
    var onStoneSelected: ((item: MileStone, position: Int) -> Unit)? = null

    /**
     * Created once per binder and reused on every bind; if the drawable is not found, the
     * decoration keeps its default divider.
     */
    private val divider by lazy {
        DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL).apply {
            val drawable = ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.divider_transparent_8,
                null
            )
            drawable?.let { setDrawable(it) }
        }
    }

    override fun bindItem(
        binding: ViewBinding,
        item: Any?
    ) {
        // The item must be a SubscribeDetailCardInfo and the binding a RecyclerBinding, or these
        // casts throw.
        val dataInfo = item as SubscribeDetailCardInfo
        val recyclerBinding = binding as RecyclerBinding
        with(recyclerBinding.recyclerView) {
            // Clearing first keeps repeated binds from stacking dividers on the same RecyclerView.
            removeAllItemDecorations(this)
            addItemDecoration(divider)
            layoutManager = LinearLayoutManager(
                this@MileStoneCardBinder.context,
                RecyclerView.HORIZONTAL,
                false
            )
            // Yields −1 when every milestone is reached and 0 when the list is null; e.g.
            // [reached, reached, unreached] gives 2.
            val curSelectIndex = dataInfo.milestoneList?.indexOfFirst { !it.reached } ?: 0
            val mAdapter =
                MileStoneAdapter(
                    glide,
                    curSelectIndex,
                    dataInfo.milestoneList?.let { ArrayList(it) }
                )
            mAdapter.setDebouncedItemClick(StoneClickHandler(this@MileStoneCardBinder))
            mAdapter.onItemAttached = StoneSelectionHandler(this@MileStoneCardBinder)
            adapter = mAdapter
            // Skips the scroll when all milestones are reached (−1) or when the list is null or
            // empty.
            if (curSelectIndex >= 0 && !dataInfo.milestoneList.isNullOrEmpty()) {
                // 布局完成后、绘制前滚动到当前进行中的里程碑
                OneShotPreDrawListener.add(
                    this,
                    ScrollToReachedRunnable(this, recyclerBinding, curSelectIndex)
                )
            }
        }
    }
}
