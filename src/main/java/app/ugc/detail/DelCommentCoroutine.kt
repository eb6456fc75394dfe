/*
 * Deletes a comment under the current detail id and hands each emitted result to a
 * DelCommentCollector.
 */
package app.ugc.detail

/**
 * 删除帖子评论协程
 */
internal suspend fun UgcDetailViewModel.delCommentCoroutine(commentId: String) {
    metaRepository.deleteUgcComment(commentId, detailId.toString()).collect(DelCommentCollector(this, commentId))
}
