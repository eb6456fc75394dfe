package app.ui.base

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.meta.box.util.extension.setClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

abstract class BaseBindingAdapter<T, VB : ViewBinding>(
    list: MutableList<T>? = null,
) : BaseQuickAdapter<T, ViewBindingHolder<VB>>(0, list) {

    private val attachListeners = ArrayList<(item: T, position: Int) -> Unit>()
    private val detachListeners = ArrayList<(item: T, position: Int) -> Unit>()
    /**
     * Unlike attachListeners, onItemAttached is also fired from dispatchVisibleItems.
     */
    var onItemAttached: ((item: T, position: Int) -> Unit)? = null
    var headerCallback: (() -> Unit)? = null

    fun addAttachListener(listener: (item: T, position: Int) -> Unit) {
        attachListeners.add(listener)
    }

    fun addDetachListener(listener: (item: T, position: Int) -> Unit) {
        detachListeners.add(listener)
    }

    /**
     * Drops the row attach/detach callbacks this adapter holds, so a screen that outlives its view
     * does not keep them. Fragments call it in onDestroyView/onDestroy,
     * after detaching the adapter from its list.
     */
    fun release() {
        attachListeners.clear()
        detachListeners.clear()
        onItemAttached = null
        headerCallback = null
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder<VB> {
        val binding = createViewBinding(parent, viewType)
        return ViewBindingHolder<VB>(binding.root).apply {
            this.binding = binding
        }
    }

    protected abstract fun createViewBinding(parent: ViewGroup, viewType: Int): VB

    override fun createBaseViewHolder(view: View): ViewBindingHolder<VB> {
        return ViewBindingHolder<VB>(view)
    }

    /**
     * The position is resolved when the click happens, not at bind time, so moved rows report
     * their current index.
     */
    fun bindItemClick(view: View, holder: ViewBindingHolder<VB>, block: (position: Int) -> Unit) {
        view.setClickListener {
            holder.dispatchPosition(block)
        }
    }

    fun ViewBindingHolder<*>.dispatchPosition(block: (position: Int) -> Unit) {
        val adapterPosition = this.adapterPosition
        // -1 means the holder has no current adapter position, so the click is ignored.
        if (adapterPosition == -1) {
            return
        }
        // The position is shifted down by one when hasHeaderLayout() is true. For example, adapter position 3
        // becomes 2.
        val position = adapterPosition - if (hasHeaderLayout()) 1 else 0
        block(position)
    }

    override fun onViewAttachedToWindow(holder: ViewBindingHolder<VB>) {
        super.onViewAttachedToWindow(holder)
        val position = holder.layoutPosition - if (hasHeaderLayout()) 1 else 0
        // A negative position means layoutPosition 0 while hasHeaderLayout() is true. It fires headerCallback
        // instead of the item listeners.
        if (position < 0) {
            headerCallback?.invoke()
        } else {
            // Rows past the end of data are skipped, and so are items for which getItemOrNull returns null.
            if (position < data.size) {
                val item = getItemOrNull(position) ?: return
                onItemAttached?.invoke(item, position)
                attachListeners.forEach {
                    it.invoke(item, position)
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewBindingHolder<VB>) {
        super.onViewDetachedFromWindow(holder)
        val position = holder.layoutPosition - if (hasHeaderLayout()) 1 else 0
        if (position >= 0) {
            if (position < data.size) {
                val item = getItemOrNull(position) ?: return
                detachListeners.forEach {
                    it.invoke(item, position)
                }
            }
        }
    }

    /**
     * Re-fires onItemAttached for rows already on screen, which are not attached again. It needs a
     * LinearLayoutManager and swallows any exception.
     */
    fun dispatchVisibleItems() {
        runCatching {
            if (data.isEmpty()) {
                return
            }
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            val startPosition = layoutManager.findFirstVisibleItemPosition()
            if (startPosition == RecyclerView.NO_POSITION) {
                return
            }
            val index = (startPosition - if (hasHeaderLayout()) 1 else 0).coerceAtLeast(0)
            val endPosition = layoutManager.findLastVisibleItemPosition()
            if (endPosition == RecyclerView.NO_POSITION) {
                return
            }
            // Both ends are clamped to the data range. With hasHeaderLayout() true and visible positions 0..5
            // over 4 items, the indices become 0..3.
            val endIndex = (endPosition - if (hasHeaderLayout()) 1 else 0).coerceAtMost(data.size - 1)
            // index > endIndex happens when only rows outside the data range are visible.
            if (index < 0 || endIndex < 0 || index > endIndex) {
                return
            }
            for (i in index..endIndex) {
                val item = getItemOrNull(i) ?: continue
                onItemAttached?.invoke(item, i)
            }
        }
    }

}
