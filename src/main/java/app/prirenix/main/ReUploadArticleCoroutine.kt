/*
 * Looks up a stored publish request by post id and submits it again. An unknown id does nothing.
 */
package app.prirenix.main

suspend fun reUploadArticleCoroutine(viewModel: PrireNixMainViewModel, postId: String) {
    val circlePublishPostBean = viewModel.communityInteractor.publishPosts[postId] ?: return
    viewModel.communityInteractor.submit(circlePublishPostBean)
}
