package ui.recommend

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDifferAdapter
import app.ui.base.ViewBindingHolder
import com.meta.box.data.model.recommend.RecommendGameInfo
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * Subclasses cannot override attach or detach, so listeners always get the same position as getItemOrNull()
 * uses.
 */
abstract class RecommendGameAdapter<T : ViewBinding>(
    diffCallback: DiffUtil.ItemCallback<RecommendGameInfo>
) : BaseDifferAdapter<RecommendGameInfo, T>(diffCallback),
    LoadMoreModule {

    var attachListener: ((RecommendGameInfo, Int) -> Unit)? = null
    var detachListener: ((RecommendGameInfo, View, Int) -> Unit)? = null

    final override fun onViewAttachedToWindow(holder: ViewBindingHolder<T>) {
        super.onViewAttachedToWindow(holder)
        // layout position includes the header, if there is one
        val pos = holder.layoutPosition - if (hasHeaderLayout()) 1 else 0
        val item = getItemOrNull(pos) ?: return

        // 通知已显示
        attachListener?.invoke(item, pos)
    }

    final override fun onViewDetachedFromWindow(holder: ViewBindingHolder<T>) {
        super.onViewDetachedFromWindow(holder)
        // This uses the same offset as attach, so a detach reports the position the attach
        // reported.
        val pos = holder.layoutPosition - if (hasHeaderLayout()) 1 else 0
        val item = getItemOrNull(pos) ?: return

        // 通知已消失
        detachListener?.invoke(item, holder.rootView, pos)
    }
}
