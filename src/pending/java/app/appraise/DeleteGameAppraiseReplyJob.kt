package app.appraise

/**
 * Every result of the delete request goes to DeleteReplyCollector.
 */
suspend fun DeleteGameAppraiseReplyJob(viewModel: GameAppraiseViewModel, replyId: String, commentId: String) {
    val service = viewModel.getService()
    val flow = service.deleteAppraiseReply(replyId)
    val collector = DeleteReplyCollector(viewModel, commentId, replyId)
    flow.collect(collector)
}
