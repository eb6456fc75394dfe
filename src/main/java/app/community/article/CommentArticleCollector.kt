/*
 * Handles the result of posting a comment. On success with data, it launches a lookup of the new
 * comment by id in the view model's scope and passes any returned url to block. For every result
 * it then publishes the code and message to commentErrorData and clears it straight back to a pair
 * of nulls.
 */
package app.community.article

import androidx.lifecycle.viewModelScope
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

//提交评论回调
class CommentArticleCollector(
    private val articleDetailViewModel: ArticleDetailViewModel,
    private val postId: String?,
    private val block: suspend (String) -> Unit,
) : FlowCollector<DataResult<Map<String, String>>> {

    override suspend fun emit(dataResult: DataResult<Map<String, String>>) {
        if (dataResult.isSuccess) {
            dataResult.data?.let {
                articleDetailViewModel.viewModelScope.launch {
                    // A null postId is sent as an empty string, and a null commentId becomes the
                    // text "null" through the string template.
                    articleDetailViewModel.queryCommentById(postId ?: "", "${it["commentId"]}")
                }
                it["url"]?.let { fileName ->
                    block(fileName)
                }
            }
        }
        val code = dataResult.code
        val usePair = code == 501

        if (usePair) {
            articleDetailViewModel.commentErrorData.value = Pair(code, dataResult.message)
        } else {
            articleDetailViewModel.commentErrorData.value = Pair(code, dataResult.message)
        }

        articleDetailViewModel.commentErrorData.value = Pair(null, null)
    }
}
