/*
 * Fetches the formwork list and the banner config together and combines their latest results into
 * the view model's LiveData. It suspends until the combined flow completes.
 */
package editor.create

import com.meta.box.data.base.DataResult
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

suspend fun FormworkRefreshCoroutine(viewModel: EditorCreateViewModel) {
    val formworkListFlow = viewModel.metaRepository.fetchFormworkList(null, 1)
    val bannerFlow = viewModel.metaRepository.getUniOperationConfig(3)

    formworkListFlow.combine(bannerFlow) { listResult, bannerResult ->
        val responseBody = listResult.data
        val list = if (listResult.isSuccess) {
            responseBody?.list?.toMutableList()
        } else null

        // Set on every combined emission, and set to null when the list request failed or returned
        // no list.
        viewModel.formworkList.value = list

        if (bannerResult.isSuccess) {
            val bannerData = bannerResult.data?.take(20)
            val currentBannerData = viewModel.bannerList.value?.data
            // The banner is reposted only when its first 20 entries differ from the current data.
            // A failed banner request posts its message instead.
            if (bannerData != currentBannerData) {
                viewModel.bannerList.value = DataResult.success(bannerResult.data?.take(20))
            }
        } else {
            viewModel.messageSource.postValue(bannerResult.message ?: "")
        }
    }.collect()
}
