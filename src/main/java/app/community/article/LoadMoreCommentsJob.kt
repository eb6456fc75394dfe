/*
 * Requests the comments after viewModel.lastCommentId, at most 20 comments with 3 replies each.
 * Each result emitted by the repository flow is passed to viewModel.applyCommentPage.
 */
package app.community.article

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.community.ArticleCommentData
import kotlinx.coroutines.flow.FlowCollector

suspend fun loadMoreComments(
    viewModel: ArticleDetailViewModel,
    resourceId: String,
) {
    val params = hashMapOf<String, String?>()
    // A null lastCommentId is stored as a null map value.
    params["lastCommentId"] = viewModel.lastCommentId
    params["commentNum"] = 20.toString()
    params["moduleType"] = ""
    params["replyNum"] = 3.toString()
    params["resourceId"] = resourceId
    params["condition"] = "ALL"
    val flow = viewModel.metaRepository.loadArticleComments(params)
    // collect suspends until the flow completes, so the caller resumes only after every emitted
    // result has been applied.
    flow.collect(LoadMoreCommentsCollector(viewModel))
}

private class LoadMoreCommentsCollector(
    private val viewModel: ArticleDetailViewModel,
) : FlowCollector<DataResult<ArticleCommentData>> {

    override suspend fun emit(value: DataResult<ArticleCommentData>) {
        viewModel.applyCommentPage(value)
    }
}
