/*
 * Loads the game list for the article's prireNixId, and does nothing when no article detail is
 * given.
 */
package app.community.article

import com.meta.box.data.model.community.ArticleDetailBean

suspend fun loadPrireNix(
    viewModel: ArticleDetailViewModel,
    articleDetail: ArticleDetailBean?,
) {
    if (articleDetail == null) return
    val prireNixId = articleDetail.prireNixId
    viewModel.loadGameList(prireNixId)
}
