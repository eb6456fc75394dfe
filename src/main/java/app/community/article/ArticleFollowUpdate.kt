/*
 * Toggles following of the article's author: it reads the current follow flag, logs a click event,
 * calls followUser and collects each emitted result with FollowCollector, which writes the
 * confirmed or restored flag back into the article data.
 */
package app.community.article

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.base.DataResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ArticleFollowUpdate(private val viewModel: ArticleDetailViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any value other than 1, including a missing article, counts as not followed, so the
        // request follows; isFollow 1 unfollows.
        val follow = viewModel.articleDetailData.value?.isFollow != 1
        EventTracker.trackWithMap(
            EventCatalog.ArticleFollowClick,
            mapOf(
                "gamecirclename" to (viewModel.articleDetailLiveData.value?.prireNixName ?: ""),
                "type" to if (follow) "1" else "2",
                "resId" to (viewModel.articleDetailData.value?.resId ?: ""),
            )
        )
        val uuid = viewModel.articleDetailData.value?.uid.orEmpty()
        viewModel.metaRepository.followUser(uuid, "2", follow)
            .collect(FollowCollector(viewModel, follow))
    }

    class FollowCollector(
        private val viewModel: ArticleDetailViewModel,
        private val follow: Boolean,
    ) : FlowCollector<DataResult<*>> {
        override suspend fun emit(value: DataResult<*>) {
            // A failed request restores the state from before the click
            viewModel.articleDetailData.value?.isFollow = when (value.isSuccess) {
                true -> if (follow) 1 else 0
                false -> if (follow) 0 else 1
            }
            // loadingData carries the resulting follow state, true only when isFollow ended at 1.
            viewModel.loadingData.value = viewModel.articleDetailData.value?.isFollow == 1
        }
    }
}
