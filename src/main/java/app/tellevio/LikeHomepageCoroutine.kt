/*
 * Sends a like for the given homepage id as the current user, using an empty uid when none is
 * known. For each collected result it updates the cached homepage info, then posts the success
 * flag and message as a like event.
 */
package app.tellevio

import kotlinx.coroutines.CoroutineScope

class LikeHomepageCoroutine(
    private val viewModel: TelleVioViewModel,
    private val id: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        val uid = viewModel.accountInteractor.userInfoData.value?.uuid ?: ""
        viewModel.repository.likeHomepage(uid, id).collect { result ->
            val value = viewModel.homepageInfo.value
            if (value != null) {
                value.ifLikeSpace = result.isSuccess
                // Both counts rise by one only on success; a failure also sets ifLikeSpace to
                // false.
                value.likeSpaceCount = value.likeSpaceCount + if (result.isSuccess) 1L else 0L
                value.totalLikeCount = value.totalLikeCount + if (result.isSuccess) 1L else 0L
            }
            viewModel.likeResultEvent.postValue(Pair(result.isSuccess, result.message))
        }
    }
}
