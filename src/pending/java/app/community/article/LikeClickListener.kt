package app.community.article

import android.view.View
import app.util6.AppContext
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.data.model.community.ArticleContentLayoutBean
import com.meta.box.ui.community.article.ArticleAdapter

class LikeClickListener(
    private val adapter: ArticleAdapter,
    private val contentBean: ArticleContentLayoutBean,
    private val holder: BaseViewHolder
) : (View) -> Unit {
    /**
     * The click is ignored unless the user is logged in.
     */
    override fun invoke(view: View) {
        if (AppContext.isLogin()) {
            adapter.playVideo(contentBean, holder, updateUp = false)
        }
    }
}
