/*
 * Handles each result of the article-by-id request: usable data clears likeStateData and is
 * applied, while anything else publishes its message and code.
 */
package app.community.article

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.community.ArticleDetailBean
import kotlinx.coroutines.flow.FlowCollector

/** fetchArticleById：接口返回回调，成功时回填详情，失败时发布错误信息与错误码。 */
internal class FetchArticleByIdCollector(
    private val viewModel: ArticleDetailViewModel,
    private val callback: ArticleDetailFragmentArgs,
) : FlowCollector<DataResult<ArticleDetailBean>> {
    override suspend fun emit(value: DataResult<ArticleDetailBean>) {
        val result = value
        // A success that carries null data is treated the same as a failure.
        val data = if (result.isSuccess) result.data else null
        if (data != null) {
            viewModel.likeStateData.postValue(null)
            viewModel.applyArticleDetail(data, callback)
        } else {
            viewModel.likeStateData.setValue(
                Pair(result.message, result.code)
            )
        }
    }
}
