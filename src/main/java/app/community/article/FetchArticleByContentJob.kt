/*
 * Builds the article detail from a JSON string rather than a request, then hands it to
 * applyArticleDetail.
 */
package app.community.article

import com.meta.box.data.model.community.ArticleDetailBean
import com.meta.box.util.GsonUtil
import timber.log.Timber

/**
 * fetchArticleByContent：从传入的 JSON 内容解析文章详情，并交给 applyArticleDetail 处理。
 */
suspend fun ArticleDetailViewModel.fetchArticleByContent(content: String, callback: ArticleDetailFragmentArgs) {
    Timber.d("", content)

    var bean: ArticleDetailBean? = null
    try {
        // 解析失败时 bean 保持为 null
        bean = GsonUtil.gson.fromJson(content, ArticleDetailBean::class.java)
    } catch (th: Exception) {
        Timber.e(th, "GsonUtil gsonSafeParse")
    }

    Timber.d("", bean?.content)

    // A failed parse still reaches this call, so applyArticleDetail receives null.
    applyArticleDetail(bean, callback)
}
