/*
 * Extends MultiTypeAdapter so an optional MetaAdapterDelegate can add rows after the regular
 * items. Any position at or beyond items.size gets the sentinel view type NO_VIEW_TYPE, and the
 * delegate creates and binds those holders. All other positions use normal MultiTypeAdapter
 * behaviour. While a delegate is set, attach, detach, recycle and failed-recycle callbacks reach
 * super only for regular holders.
 */
package com.meta.widget.recyclerview.multitype

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.drakeet.multitype.MutableTypes
import com.drakeet.multitype.Types
import com.meta.widget.recyclerview.MetaViewHolder
import com.meta.widget.recyclerview.adapter.delegate.MetaAdapterDelegate

// View type of the positions handled by the delegate
private const val NO_VIEW_TYPE = -233

class MetaMultiTypeAdapter(
    items: List<Any> = emptyList(),
    initialCapacity: Int = 0,
    types: Types = MutableTypes(initialCapacity),
) : MultiTypeAdapter(items, initialCapacity, types) {
    
    var delegate: MetaAdapterDelegate? = null

    /**
     * Example: 5 items plus a delegate itemCount of 1 gives 6. Positions 0–4 are items and
     * position 5 is the delegate row. With no delegate, nothing is added.
     */
    override fun getItemCount(): Int {
        val delegateCount = delegate?.itemCount ?: 0
        return delegateCount + super.getItemCount()
    }

    override fun getItemId(position: Int): Long {
        // Delegate rows have no stable id.
        return if (position >= items.size) {
            RecyclerView.NO_ID
        } else {
            super.getItemId(position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position >= items.size) {
            NO_VIEW_TYPE
        } else {
            super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // The delegate sees every position, regular items included, before the type-specific
        // binding below.
        delegate?.bindViewHolder(position, holder)
        if (holder.itemViewType == NO_VIEW_TYPE) {
            // The cast relies on the delegate producing a MetaViewHolder for this view type.
            delegate?.bindMetaViewHolder(holder as MetaViewHolder)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, indexViewType: Int): RecyclerView.ViewHolder {
        return if (indexViewType == NO_VIEW_TYPE) {
            // NO_VIEW_TYPE only appears when the delegate adds positions, so the delegate must
            // still be set here; otherwise !! throws.
            delegate!!.createViewHolder(parent, indexViewType)
        } else {
            super.onCreateViewHolder(parent, indexViewType)
        }
    }

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
        if (delegate != null) {
            // Returning false tells RecyclerView not to reuse a delegate holder whose transient
            // state blocked recycling.
            return if (holder.itemViewType != NO_VIEW_TYPE) {
                super.onFailedToRecycleView(holder)
            } else {
                false
            }
        } else {
            return super.onFailedToRecycleView(holder)
        }
    }

    /**
     * Delegate holders skip MultiTypeAdapter's lifecycle callbacks, since no registered binder
     * owns their view type.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (delegate != null) {
            if (holder.itemViewType != NO_VIEW_TYPE) {
                super.onViewAttachedToWindow(holder)
            }
        } else {
            super.onViewAttachedToWindow(holder)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (delegate != null) {
            if (holder.itemViewType != NO_VIEW_TYPE) {
                super.onViewDetachedFromWindow(holder)
            }
        } else {
            super.onViewDetachedFromWindow(holder)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (delegate != null) {
            if (holder.itemViewType != NO_VIEW_TYPE) {
                super.onViewRecycled(holder)
            }
        } else {
            super.onViewRecycled(holder)
        }
    }
}
