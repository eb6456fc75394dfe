/*
 * An adapter base that routes new lists through a diffing helper and reports the resulting changes
 * to the list view shifted past an optional header. Both submit methods install the list at once
 * while the empty view is showing. Otherwise they hand it to AsyncPagingDataDiffer. Each
 * submission takes the next submitId, so a newer one causes an older one to drop its result. Diffs
 * are computed on the Default dispatcher and applied on Main through replaceItems, and ListUpdater
 * turns them into notify calls that account for the header and the load-more row.
 */
package app.ui.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.viewbinding.ViewBinding
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import com.chad.library.adapter.base.module.LoadMoreModule

abstract class BaseDifferAdapter<T, VB : ViewBinding>(diffCallback: DiffUtil.ItemCallback<T>) :
    BaseBindingAdapter<T, VB>(list = null) {

    /**
     * Created at construction; ListUpdater is an inner class so it can reach the adapter's notify
     * and header methods.
     */
    val differ = AsyncPagingDataDiffer(
        diffCallback = diffCallback,
        listUpdateCallback = ListUpdater()
    )

    inner class ListUpdater : ListUpdateCallback {
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            Logger2.log("onChanged, position:$position, count:$count, payload:$payload")
            // Item positions come from the data list, so one is added when a header occupies row
            // 0: position 0 becomes row 1.
            notifyItemRangeChanged(position + if (hasHeaderLayout()) 1 else 0, count, payload)
        }

        override fun onInserted(position: Int, count: Int) {
            Logger2.log("onInserted, position:$position, count:$count")
            notifyItemRangeInserted(position + if (hasHeaderLayout()) 1 else 0, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            Logger2.log("onMoved, fromPosition:$fromPosition, toPosition:$toPosition")
            notifyItemMoved(
                fromPosition + if (hasHeaderLayout()) 1 else 0,
                toPosition + if (hasHeaderLayout()) 1 else 0
            )
        }

        override fun onRemoved(position: Int, count: Int) {
            Logger2.log("onRemoved, position:$position, count:$count")
            // When load-more is enabled and the adapter reports zero items, one extra row past the
            // removed range is also removed.
            if (this@BaseDifferAdapter is LoadMoreModule &&
                loadMoreModule.isEnableLoadMore &&
                itemCount == 0
            ) {
                notifyItemRangeRemoved(position + if (hasHeaderLayout()) 1 else 0, count + 1)
            } else {
                notifyItemRangeRemoved(position + if (hasHeaderLayout()) 1 else 0, count)
            }
        }

    }

    /**
     * Turns load-more off and straight back on if the adapter has the module; otherwise it does
     * nothing.
     */
    fun reloadPlaceholder() {
        if (this is LoadMoreModule) {
            loadMoreModule.isEnableLoadMore = false
            loadMoreModule.isEnableLoadMore = true
        }
    }

    suspend fun submitDataAndAwait(
        data: List<T>?,
        forceSubmit: Boolean = false,
        onCommitted: (() -> Unit)? = null,
    ) {
        // With the empty view shown there is nothing to animate: the list is installed at once.
        if (hasEmptyView()) {
            // Taking a new id makes any diff still in flight fail its id check, so it cannot
            // overwrite the list set here.
            differ.submitId.incrementAndGet()
            setNewInstance(data as MutableList<T>?)
        } else {
            differ.submitDataAndAwait(data, forceSubmit, onCommitted)
        }
    }

    /**
     * A non-suspending variant that runs the diff in the lifecycle's coroutine scope, so the work
     * is tied to that lifecycle.
     */
    fun submitWithLifecycle(
        lifecycle: Lifecycle,
        data: List<T>?,
        forceSubmit: Boolean = false,
        onCommitted: (() -> Unit)? = null,
    ) {
        // With the empty view shown there is nothing to animate: the list is installed at once.
        if (hasEmptyView()) {
            differ.submitId.incrementAndGet()
            setNewInstance(data as MutableList<T>?)
        } else {
            differ.launchSubmitData(lifecycle, data, forceSubmit, onCommitted)
        }
    }

    inner class AsyncPagingDataDiffer(
        val diffCallback: DiffUtil.ItemCallback<T>,
        val listUpdateCallback: ListUpdateCallback,
    ) {

        /**
         * A counter of submissions; each submission compares its own id against the current value
         * before and after any suspension to detect a newer submission.
         */
        val submitId = AtomicInteger(0)

        fun launchSubmitData(
            lifecycle: Lifecycle,
            data: List<T>?,
            forceSubmit: Boolean = false,
            onCommitted: (() -> Unit)? = null,
        ) {
            val submitDataId = submitId.incrementAndGet()
            lifecycle.coroutineScope.launch {
                // If another submission arrived before this coroutine started, nothing runs, and
                // onCommitted is not called either.
                if (submitId.get() == submitDataId) {
                    withContext(Dispatchers.Main) {
                        collectFrom(data, forceSubmit, submitDataId, onCommitted)
                    }
                }
            }
        }

        suspend fun submitDataAndAwait(
            data: List<T>?,
            forceSubmit: Boolean = false,
            onCommitted: (() -> Unit)? = null,
        ) {
            val submitDataId = submitId.incrementAndGet()
            withContext(Dispatchers.Main) {
                collectFrom(data, forceSubmit, submitDataId, onCommitted)
            }
        }

        private suspend fun collectFrom(
            newList: List<T>?,
            forceSubmit: Boolean = false,
            submitDataId: Int,
            onCommitted: (() -> Unit)? = null,
        ) {
            // The adapter's list at entry is captured so that, after the background diff, the code
            // can tell whether it was replaced meanwhile.
            val oldList = data as MutableList<T>

            // A stale submission only logs; onCommitted is still invoked after the branches.
            if (submitId.get() != submitDataId) {
                Logger2.error("collectFrom error submitDataId changed ($submitDataId,${submitId.get()})")
            } else if (newList === oldList) {
                Logger2.error("collectFrom error newList === oldList")
            } else if (forceSubmit) {
                replaceItems(newList)
                notifyDataSetChanged()
            } else if (newList.isNullOrEmpty()) {
                val count = oldList.size
                replaceItems(newList)
                listUpdateCallback.onRemoved(0, count)
            } else if (oldList.isEmpty()) {
                replaceItems(newList)
                listUpdateCallback.onInserted(0, newList.size)
            } else {
                // Diffing runs off the main thread, so neither list may be mutated until it
                // returns.
                val diffResult = withContext(Dispatchers.Default) {
                    DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                        // Out-of-range positions yield null, which makes both comparisons false
                        // and the payload null.
                        private fun getOldItem(pos: Int) = oldList
                            ?.takeIf { pos in 0..oldList.lastIndex }
                            ?.get(pos)

                        private fun getNewItem(pos: Int) = newList
                            ?.takeIf { pos in 0..newList.lastIndex }
                            ?.get(pos)

                        override fun getOldListSize() = oldList.size

                        override fun getNewListSize() = newList.size

                        // The same instance counts as the same item and the same contents without
                        // consulting the callback.
                        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                            getOldItem(oldItemPosition)?.let { old ->
                                getNewItem(newItemPosition)?.let { new ->
                                    if (old === new) true
                                    else diffCallback.areItemsTheSame(old, new)
                                }
                            } ?: false

                        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                            getOldItem(oldItemPosition)?.let { old ->
                                getNewItem(newItemPosition)?.let { new ->
                                    if (old === new) true
                                    else diffCallback.areContentsTheSame(old, new)
                                }
                            } ?: false

                        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int) =
                            getOldItem(oldItemPosition)?.let { old ->
                                getNewItem(newItemPosition)?.takeIf { old !== it }?.let { new ->
                                    diffCallback.getChangePayload(old, new)
                                }
                            }
                    })
                }
                // The check is repeated because the diff suspended: the result is applied only if
                // no newer submission came and the adapter still holds the list the diff was
                // computed from.
                if (submitId.get() == submitDataId && data === oldList) {
                    replaceItems(newList)
                    diffResult.dispatchUpdatesTo(listUpdateCallback)
                }
            }
            onCommitted?.invoke()
        }

        private fun replaceItems(newList: List<T>?) {
            // The items are copied into a fresh ArrayList, so later changes to the caller's list
            // do not reach the adapter's data.
            AdapterData.replace(this@BaseDifferAdapter, ArrayList<T>().also { if (!newList.isNullOrEmpty()) it.addAll(newList) })
        }

    }

}
