/*
 * Handles a click on the like area: it plays the item's video through the adapter with updateUp
 * false, but only for a logged-in user. Clicks from a user who is not logged in do nothing.
 */
package app.community.article

import android.view.View
import com.meta.box.data.interactor.AccountInteractor
import org.koin.core.context.GlobalContext
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meta.box.data.model.community.ArticleContentLayoutBean
import com.meta.box.ui.community.article.ArticleAdapter

class LikeClickListener(
    private val adapter: ArticleAdapter,
    private val contentBean: ArticleContentLayoutBean,
    private val holder: BaseViewHolder
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The AccountInteractor is looked up in the global Koin container on each click.
        if (GlobalContext.get().get<AccountInteractor>().isLoggedIn()) {
            adapter.playVideo(contentBean, holder, updateUp = false)
        }
    }
}
