/*
 * Forwards the given parameter map unchanged to the API's articleStar call.
 */
package app.repository

/**
 * 文章点赞
 */
class ArticleStarBlock(
    private val repository: CommunityRepository,
    private val params: Map<String, String>
) {
    suspend operator fun invoke() = repository.metaApi.articleStar(params)
}
