package app.archived2

import android.view.View
import app.ui.base.BaseFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import app.dispatch.DownloadProgressHelper
import app.subscribe2.SubscribeLoginHelper
import app.choice.tab.CircleSourceType
import app.community.article.ArticleLikeResultCallback
import app.community.article.GameFixedClickCoroutine
import app.community.article.GameUpdateClickCoroutine
import com.meta.box.R
import com.meta.box.data.model.community.ContentFixedGameModel
import com.meta.box.data.model.community.ContentGameModel
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.community.article.ArticleDetailFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/*
 * The branch of PublishedItemClickListener that nothing in the app creates (any type but 0: the
 * article detail page sets its own child-click listener). Kept here, out of the build, so that the
 * used branch of PublishedItemClickListener compiles; see README.
 */
class PublishedItemClickListenerUncalled(val fragment: BaseFragment, val type: Int) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            else -> {
                // Any non-zero type requires the host to be ArticleDetailFragment.
                val fragment = fragment as ArticleDetailFragment
                val item = adapter.getItem(position)
                // While this toggle is off, download and update taps on the article page do
                // nothing.
                if (PandoraToggle.isPrireNixCanDownloadGame) {
                    val resName = "end_page_article_detail"
                    if (item is ContentGameModel) {
                        // A missing or non-numeric game id ends the click here, with no event and
                        // no download.
                        val gameId = item.articleContentBean.game?.gameId?.toLongOrNull() ?: return
                        // Falls back to a fixed category id when the args carry none or one that
                        // is not a number.
                        val resIdBean = DownloadProgressHelper.newResIdBean(ResIdBean.Companion)
                            .setCategoryID(fragment.args.categoryId?.toIntOrNull() ?: 7802)
                            .addExtra("postid", fragment.args.postId ?: "")
                            .setGameId("$gameId")
                            .setParamExtra(resName)
                        // Only the download and update buttons are handled. Any other child view
                        // is ignored.
                        if (view.id == R.id.dpn_download_game) {
                            SubscribeLoginHelper.handleSubscribeState(
                                context = fragment,
                                downloadButtonUIState = item.downloadButtonUIState,
                                source = CircleSourceType.ARTICLE_DETAIL,
                                resId = ArticleDetailFragment.getResId(fragment),
                                callback = ArticleLikeResultCallback(
                                    gameId = gameId,
                                    gameName = item.articleContentBean?.game?.appName ?: "",
                                    context = fragment,
                                    resIdBean = resIdBean,
                                    downloadButtonUIState = item.downloadButtonUIState
                                )
                            )
                        } else if (view.id == R.id.dpn_update_game) {
                            // The update runs in the view's lifecycle scope, so it is cancelled
                            // when the view is destroyed.
                            fragment.viewLifecycleOwner.lifecycleScope.launch(
                                block = GameUpdateClickCoroutine(fragment, gameId, item, resIdBean),
                            )
                        }
                    } else if (item is ContentFixedGameModel) {
                        val gameId = item.gameList[0].gameId
                        // Same setup as the single-game case, but with its own fallback category
                        // id.
                        val resIdBean = DownloadProgressHelper.newResIdBean(ResIdBean.Companion)
                            .setCategoryID(fragment.args.categoryId?.toIntOrNull() ?: 7803)
                            .addExtra("postid", fragment.args.postId ?: "")
                            .setGameId("$gameId")
                            .setParamExtra(resName)
                        if (view.id == R.id.dpn_download_game) {
                            SubscribeLoginHelper.handleSubscribeState(
                                context = fragment,
                                downloadButtonUIState = item.downloadButtonUIState,
                                source = CircleSourceType.ARTICLE_DETAIL,
                                resId = ArticleDetailFragment.getResId(fragment),
                                callback = ArticleLikeResultCallback(
                                    gameId = gameId,
                                    gameName = item.articleContentBean?.game?.appName ?: "",
                                    context = fragment,
                                    resIdBean = resIdBean,
                                    downloadButtonUIState = item.downloadButtonUIState
                                )
                            )
                        } else if (view.id == R.id.dpn_update_game) {
                            fragment.viewLifecycleOwner.lifecycleScope.launch(
                                block = GameFixedClickCoroutine(fragment, gameId, item, resIdBean),
                            )
                        }
                    }
                }
            }
        }
    }
}
