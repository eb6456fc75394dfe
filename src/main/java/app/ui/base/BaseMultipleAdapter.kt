/*
 * Quick-adapter base whose submitData replaces the list on the main thread in one of three ways:
 * as a new instance, as a plain list set, or as a diff computed on the IO dispatcher when an item
 * callback was given. itemAttachListener reports each attached row together with its index in
 * data.
 */
package app.ui.base

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.result.DiffCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class BaseMultipleAdapter<T, VH : BaseViewHolder>(
    val diffCallback: DiffUtil.ItemCallback<T>? = null
) : BaseQuickAdapter<T, VH>(0) {

    var itemAttachListener: ((T, Int) -> Unit)? = null

    /**
     * 添加头布局后 0~list.size 的T对象的索引为position-1<br/>
     * 未添加头布局 对象的索引就是position<br/>
     */
    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        // Example: with a header, layoutPosition 3 maps to data index 2; header, footer or
        // load-more rows fall outside 0 until data.size and are ignored.
        val position = holder.layoutPosition - if (hasHeaderLayout()) 1 else 0
        if (position in 0 until data.size) {
            val item = getItem(position) ?: return
            itemAttachListener?.invoke(item, position)
        }
    }

    final override fun createBaseViewHolder(view: View): VH {
        return super.createBaseViewHolder(view)
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return super.onCreateViewHolder(parent, viewType)
    }

    suspend fun submitData(list: List<T>?, isReset: Boolean) {
        withContext(Dispatchers.Main) {
            // Copying means the adapter never receives the caller's list instance, and a null list
            // becomes empty.
            val newList = ArrayList<T>().apply { if (list != null) addAll(list) }
            if (isReset) {
                setNewInstance(newList)
            } else {
                if (diffCallback == null) {
                    setList(newList)
                } else {
                    // The current data is read while the diff runs off the main thread; the result
                    // is applied back on Main.
                    val diffResult = withContext(Dispatchers.IO) {
                        DiffUtil.calculateDiff(DiffCallback(diffCallback, data, newList))
                    }
                    setDiffNewData(diffResult, newList)
                }
            }
        }
    }
}
