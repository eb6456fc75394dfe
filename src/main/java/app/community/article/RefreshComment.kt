/*
 * Reloads comments from the start. It clears the paging cursor and the comment cache first, then
 * requests 20 comments with replyNum 3 and hands each emitted page to applyCommentPage.
 */
package app.community.article

internal suspend fun ArticleDetailViewModel.refreshComment(
    articleResId: String?,
    productResId: String,
    replyId: String?
) {
    lastCommentId = null
    commentMap.clear()
    metaRepository.getCommentList(
        hashMapOf(
        "commentId" to articleResId,
        "commentNum" to 20.toString(),
        "moduleType" to "BBS",
        "replyNum" to "3",
        "resourceId" to productResId,
        "replyId" to replyId,
        "condition" to "ALL"
    )
    ).collect { data ->
        applyCommentPage(data)
    }
}
