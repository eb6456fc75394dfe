/*
 * Reports when recommendation rows enter and leave the screen through two optional listeners that
 * subclasses inherit. Each holder's layout position is turned into a data index by subtracting the
 * header count, and rows with no item at that index are skipped. On detach, the row's visible
 * rectangle decides whether it still counts as shown before the detach listener is called.
 */
package app.home.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import com.meta.box.data.model.recommend.RecommendGameInfo
import com.chad.library.adapter.base.module.LoadMoreModule
import logging.Logger2

abstract class ExposureRecommendAdapter<T : ViewBinding>
    (diffCallback: DiffUtil.ItemCallback<RecommendGameInfo>)
    : BaseDifferAdapter<RecommendGameInfo, T>(diffCallback),
    LoadMoreModule {
    var onAttachedListener: ((RecommendGameInfo, Int) -> Unit)? = null
    var onDetachedListener: ((RecommendGameInfo, View, Int) -> Unit)? = null


    override fun onViewAttachedToWindow(holder: ViewBindingHolder<T>) {
        super.onViewAttachedToWindow(holder)
        // Example: with one header, layout position 3 maps to data index 2.
        val position = holder.layoutPosition - headerLayoutCount
        val item = getItemOrNull(position) ?: return
        onAttachedListener?.invoke(item, position)
    }


    override fun onViewDetachedFromWindow(holder: ViewBindingHolder<T>) {
        super.onViewDetachedFromWindow(holder)
        val position = (holder.layoutPosition) - headerLayoutCount

        val rect = Rect()
        val itemView = holder.rootView
        // rect is filled with the part of the view that is visible, in its own coordinates; when
        // nothing is visible its height is 0, so show stays false.
        val visible = itemView.getLocalVisibleRect(rect)

        // 可见高度不少于一半时视为仍在展示，不回调
        val show = rect.height() > 0 && rect.height() >= itemView.height / 2
        Logger2.d("onViewDetachedFromWindow position $position show $show getLocalVisibleRect $visible  rect.height${rect.height()} ${itemView.height/2}")
        if (show) {
            return
        }
        val item = getItemOrNull(position) ?:return
        onDetachedListener?.invoke(item,itemView,position)
    }

}
