/*
 * Toggles video muting for one adapter item: the clicked view's selected state is inverted and
 * passed as muted, so a selected view unmutes and an unselected one mutes.
 */
package app.community.article

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.ui.community.article.ArticleAdapter

/**
 * 点击后按视图当前选中状态取反，交给适配器更新对应条目。
 */
internal class ArticleLikeToggleListener(
    private val viewHolder: BaseViewHolder,
    private val adapter: ArticleAdapter,
) : (View) -> Unit {

    override fun invoke(view: View) {
        val isMuted = !view.isSelected
        adapter.setVideoMuted(viewHolder, isMuted)
    }
}
