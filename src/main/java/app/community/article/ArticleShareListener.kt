/*
 * On any click, whichever view was tapped, opens the article detail fragment's comment input.
 */
package app.community.article

import android.view.View
import com.meta.box.ui.community.article.ArticleDetailFragment

/**
 * 点击后打开评论输入的监听器。
 */
internal class ArticleShareListener(
    private val fragment: ArticleDetailFragment,
) : (View) -> Unit {

    override fun invoke(view: View) {
        // 只指定类型，其余参数取默认值
        fragment.showCommentInput(1)
    }
}
