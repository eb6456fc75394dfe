/*
 * Sends a like request with the given params and collects the flow, ignoring each emitted value.
 */
package app.community.article

import kotlinx.coroutines.flow.collect

class PrireNixLikeCoroutine(
    private val viewModel: ArticleDetailViewModel,
    private val params: HashMap<String, String>
) {
    suspend fun execute() {
        viewModel.metaRepository.prireNixLike(params).collect()
    }
}
