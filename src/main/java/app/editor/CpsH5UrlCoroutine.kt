package app.editor

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Fetches the cps (goods shop) info into [MoreFeaturesViewModel.cpsInfoLiveData]; a failure posts
 * null, which leaves the shop link empty.
 */
class CpsH5UrlCoroutine(
    private val viewModel: MoreFeaturesViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.metaRepository.getCpsInfo()
        viewModel.cpsInfoLiveData.value = if (result.isSuccess) result.data else null
    }
}
