/*
 * Requests deletion of one reply and hands each emitted result to a collector that updates the
 * parent comment.
 */
package app.appraise

suspend fun DeleteGameAppraiseReplyJob(viewModel: AppraiseViewModel, replyId: String, commentId: String) {
    val service = AppraiseViewModel.getService(viewModel)
    val flow = service.deleteGameAppraiseReply(replyId)
    val collector = DeleteReplyCollector(viewModel, commentId, replyId)
    flow.collect(collector)
}
