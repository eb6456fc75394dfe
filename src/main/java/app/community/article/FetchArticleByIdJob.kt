/*
 * Fetches an article by id, suspending until the repository flow ends, with each result handled by
 * FetchArticleByIdCollector.
 */
package app.community.article

/**
 * fetchArticleById：按文章 ID 拉取详情，并把结果交给 applyArticleDetail 渲染。
 */
suspend fun ArticleDetailViewModel.fetchArticleById(articleId: String, callback: ArticleDetailFragmentArgs) {
    metaRepository.getArticleById(articleId).collect(FetchArticleByIdCollector(this, callback))
}
