package app.community.article

/**
 * Replies to a reply under the comment [commentId]: the same request as a reply to the comment,
 * plus who is answered. A success puts the new reply under the comment, naming [replyName].
 */
internal suspend fun ArticleDetailViewModel.commentReplyCoroutine(
    commentId: String,
    content: String,
    resourceId: String,
    replyId: String?,
    replyName: String?,
    replyUuid: String?,
    gameId: Long?,
) {
    val params = HashMap<String, String>()
    params["commentId"] = commentId
    params["content"] = content
    params["moduleType"] = "BBS"
    params["resourceId"] = resourceId
    params["replyUid"] = replyUuid ?: ""
    params["replyNickname"] = replyName ?: ""
    params["replyContentId"] = replyId ?: ""
    // A gameId of zero or below is left out of the request.
    if (gameId != null && gameId > 0) {
        params["gameId"] = gameId.toString()
    }
    val position = contentListData.value?.second?.indexOfFirst { it.isSameComment(commentId) } ?: -1
    metaRepository.commentComment(params).collect(
        CommentCommentCollector(position, this, content, commentId, replyName, replyUuid)
    )
}
