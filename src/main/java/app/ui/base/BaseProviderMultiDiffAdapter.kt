/*
 * Applies list submissions to a provider multi-type adapter, diffing old and new lists on a
 * background dispatcher inside a lifecycle-bound coroutine. Every submission takes the next value
 * of submitId. A submission whose id is no longer the latest is dropped when its coroutine starts,
 * when collectFrom begins, and again after the diff finishes, so only the newest list reaches the
 * adapter. Diff results flow through ListUpdateCallbackImpl, which shifts every position by one
 * when a header is present. The differ is private, so outside code submits through
 * submitDataScoped.
 */
package app.ui.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import logging.Logger2
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseProviderMultiDiffAdapter<T : Any>(diffCallback: DiffUtil.ItemCallback<T>) :
    BaseProviderMultiAdapter<T>() {

    companion object {

        /**
         * 通过绑定 lifecycle 协程cancel时不执行 onDone
         */
        fun <T : Any> submitDataScoped(
            adapter: BaseProviderMultiDiffAdapter<T>,
            lifecycle: Lifecycle,
            list: List<T>?,
            isReset: Boolean = false
        ) {
            // With the empty view shown, the list is installed at once, with no diff; a new
            // submit id is still taken so earlier pending submissions drop their result.
            if (adapter.hasEmptyView()) {
                // Bumping the id makes any diff still in flight fail its id check, so it leaves
                // this list in place.
                adapter.asyncDiffer.submitId.incrementAndGet()
                adapter.setNewInstance(list?.toMutableList())
            } else {
                val differ = adapter.asyncDiffer
                val id = differ.submitId.incrementAndGet()
                // With isReset true, the diff is skipped and everything is refreshed through
                // notifyDataSetChanged.
                differ.submitData(
                    id = id,
                    newList = list,
                    isReset = isReset,
                    _coroutineScope = lifecycle.coroutineScope,
                    onDone = null
                )
            }
        }
    }

    private val asyncDiffer = AsyncPagingDataDiffer(
        diffCallback = diffCallback,
        listUpdateCallback = ListUpdateCallbackImpl(),
    )

    /**
     * Translates data-list positions to adapter positions; for example, with a header,
     * onInserted(0, 2) becomes notifyItemRangeInserted(1, 2).
     */
    private inner class ListUpdateCallbackImpl : ListUpdateCallback {
        override fun onChanged(position: Int, count: Int, payload: Any?) {
            Logger2.log("onChanged, position:$position, count:$count, payload:$payload")
            //有头布局时，需要偏移位置
            notifyItemRangeChanged(
                position + if (hasHeaderLayout()) 1 else 0, count, payload
            )
        }

        override fun onInserted(position: Int, count: Int) {
            Logger2.log("onInserted, position:$position, count:$count")
            //有头布局时，需要偏移位置
            notifyItemRangeInserted(position + if (hasHeaderLayout()) 1 else 0, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            Logger2.log("onMoved, fromPosition:$fromPosition, toPosition:$toPosition")
            //有头布局时，需要偏移位置
            notifyItemMoved(
                fromPosition + if (hasHeaderLayout()) 1 else 0,
                toPosition + if (hasHeaderLayout()) 1 else 0
            )
        }

        override fun onRemoved(position: Int, count: Int) {
            Logger2.log("onRemoved, position:$position, count:$count")
            // This runs after applyNewList has installed the new data, so itemCount reflects the
            // list after removal.
            if (this@BaseProviderMultiDiffAdapter is LoadMoreModule && loadMoreModule.isEnableLoadMore && itemCount == 0) {
                //列表清空时一并移除末尾额外的一项
                notifyItemRangeRemoved(
                    position + if (hasHeaderLayout()) 1 else 0, count + 1
                )
            } else {
                //有头布局时，需要偏移位置
                notifyItemRangeRemoved(position + if (hasHeaderLayout()) 1 else 0, count)
            }
        }
    }

    /**
     * Holds the submit counter and runs each submission; its T is its own type parameter, tied to
     * the outer T through asyncDiffer's diffCallback.
     */
    private inner class AsyncPagingDataDiffer<T : Any>(
        val diffCallback: DiffUtil.ItemCallback<T>,
        val listUpdateCallback: ListUpdateCallback
    ) {
        private inner class ListDiffCallback(private val oldList: List<T>, private val newList: List<T>) :
            DiffUtil.Callback() {

            /**
             * Out-of-range positions and empty lists yield null, which the callers below turn into
             * "not the same" and "no payload" instead of an exception.
             */
            private fun getItemAt(position: Int, list: List<T>?): T? {
                if (list.isNullOrEmpty()) return null
                return if (position in 0..list.lastIndex) list[position] else null
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = getItemAt(oldItemPosition, oldList) ?: return false
                val newItem = getItemAt(newItemPosition, newList) ?: return false
                // Identical references return true at once, without calling the supplied item
                // callback.
                if (oldItem === newItem) return true
                return diffCallback.areContentsTheSame(oldItem, newItem)
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = getItemAt(oldItemPosition, oldList) ?: return false
                val newItem = getItemAt(newItemPosition, newList) ?: return false
                if (oldItem === newItem) return true
                return diffCallback.areItemsTheSame(oldItem, newItem)
            }

            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                val oldItem = getItemAt(oldItemPosition, oldList) ?: return null
                val newItem = getItemAt(newItemPosition, newList) ?: return null
                if (oldItem === newItem) return null
                return diffCallback.getChangePayload(oldItem, newItem)
            }

            override fun getNewListSize(): Int {
                return newList.size
            }

            override fun getOldListSize(): Int {
                return oldList.size
            }
        }

        /**
         * Starts at 0, so the first submission gets id 1; only submitDataScoped increments it.
         */
        val submitId = AtomicInteger(0)

        private fun applyNewList(list: List<T>?) {
            // Always passes AdapterData.replace a fresh list, which is empty when the input is
            // null or empty.
            AdapterData.replace(this@BaseProviderMultiDiffAdapter, ArrayList<T>().also { if (!list.isNullOrEmpty()) it.addAll(list) })
        }

        private suspend fun collectFrom(
            id: Int, newList: List<T>?, isReset: Boolean, onDone: (() -> Unit)?
        ) = withContext(Dispatchers.Main) {
            // oldList is the adapter's live data reference, read on the main thread;
            // ListDiffCallback also reads it during the background diff.
            val oldList = data as MutableList<T>
            // The checks run in this order: stale id, same list object, reset, empty new list
            // (remove all old rows), empty old list (insert all new rows), and finally a full
            // diff.
            run {
                if (submitId.get() != id) {
                    Logger2.warn("collectFrom error submitDataId changed ($id,${submitId.get()})")
                    return@run
                }
                if (newList === oldList) {
                    Logger2.warn("collectFrom error newList === oldList")
                    return@run
                }
                if (isReset) {
                    applyNewList(newList)
                    notifyDataSetChanged()
                    return@run
                }
                if (newList.isNullOrEmpty()) {
                    val oldSize = oldList.size
                    applyNewList(newList)
                    // Example: with an old list of 5, a null new list and no header, data becomes
                    // empty and onRemoved(0, 5) notifies rows 0 to 4.
                    listUpdateCallback.onRemoved(0, oldSize)
                    return@run
                }
                if (oldList.isEmpty()) {
                    applyNewList(newList)
                    listUpdateCallback.onInserted(0, newList.size)
                    return@run
                }
                val diffResult = withContext(Dispatchers.Default) {
                    DiffUtil.calculateDiff(ListDiffCallback(oldList, newList))
                }
                //diff 计算完成后，如果期间有新的提交，需要重新计算，不然会出现错乱效果
                if (submitId.get() == id) {
                    applyNewList(newList)
                    diffResult.dispatchUpdatesTo(listUpdateCallback)
                }
            }
            // return@run leaves only the block above, so this runs even for stale or identical
            // submissions; it does not run when submitData drops the id before calling
            // collectFrom.
            onDone?.invoke()
        }

        fun submitData(
            id: Int, newList: List<T>?, isReset: Boolean, _coroutineScope: CoroutineScope, onDone: (() -> Unit)?
        ): Job {
            // The returned Job belongs to the given scope, so a lifecycle scope cancels pending
            // diffs once that lifecycle is destroyed.
            return _coroutineScope.launch {
                //本次submitDataId和当前最新的submitDataId不一致，不处理submitData
                if (submitId.get() != id) return@launch
                collectFrom(id = id, newList = newList, isReset = isReset, onDone = onDone)
            }
        }
    }
}
