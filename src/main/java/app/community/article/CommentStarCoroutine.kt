/*
 * Sends a star or unstar request for one comment and records an analytics event before the request
 * starts. The request result goes to CommentStarCollector, which updates the starred ids, the
 * count and the list row.
 */
package app.community.article

import app.analytics.EventCatalog
import app.analytics.EventTracker

class CommentStarCoroutine(
    private val commentId: String,
    private val resourceId: String,
    private val isStar: Boolean,
    private val viewModel: ArticleDetailViewModel,
    private val categoryId: Int,
    private val requestId: String?,
    private val position: Int
) {
    suspend fun execute() {
        val params = mapOf(
            "commentId" to commentId,
            "moduleType" to "BBS",
            "resourceId" to resourceId,
            "isStar" to isStar.toString()
        )
        // An event field with no value is sent as an empty string, while type is always 2 and
        // show_categoryid is the category passed in.
        val map = hashMapOf(
            "resId" to (viewModel.articleDetailData.value?.resId ?: ""),
            "gamecirclename" to (viewModel.articleDetailData.value?.prireNixName ?: ""),
            "type" to 2,
            "show_categoryid" to categoryId,
            "requestid" to (requestId ?: "")
        )
        EventTracker.trackWithMap(EventCatalog.GAME_CIRCLE_COMMENT_STAR, map)
        // Collecting the flow suspends until the repository flow completes.
        viewModel.metaRepository.starComment(params).collect(
            CommentStarCollector(viewModel, isStar, commentId, position)
        )
    }
}
