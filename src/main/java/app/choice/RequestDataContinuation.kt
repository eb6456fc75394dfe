/*
 * Loads one page of the home subscribe feed and turns each emitted result into LiveData for the
 * banner and the paged list. With singlePage the page counter is reset to 1 first, banners are
 * published and todayPosition is recomputed. Otherwise the next page in the counter is fetched and
 * only the list is appended through buildPagingState. Every successful emission advances the page
 * counter, so the next non-single call fetches the following page.
 */
package app.choice

import app.util2.AppUtils.buildPagingState

import app.util2.AppUtils
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.data.model.choice.HomeSubscribeApiResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.Calendar

internal final class RequestDataContinuation(
    private val singlePage: Boolean,
    private val viewModel: HomeSubscribeViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The reset must happen before the fetch, because the page number is read on the next
        // step.
        if (this.singlePage) {
            this.viewModel.page = 1
        }

        val flow: Flow<DataResult<HomeSubscribeApiResult>> = this.viewModel.api.fetchHomeSubscribe(this.viewModel.page)

        val collector: FlowCollector<DataResult<HomeSubscribeApiResult>> = FlowCollector { dataResult ->
            if (dataResult.isSuccess) {
                val localViewModel = this@RequestDataContinuation.viewModel
                // The counter moves only on success, so a failed page is requested again next
                // time.
                localViewModel.page++
            }

            val bannerItems = dataResult.data?.bannerList?.toMutableList() ?: ArrayList()
            if (this@RequestDataContinuation.singlePage) {
                if (bannerItems.isNotEmpty()) {
                    val calendar = Calendar.getInstance()
                    for (info in bannerItems) {
                        this@RequestDataContinuation.viewModel.initDateInfo(calendar, info)
                    }
                }
                // Posted even when empty, so a refresh with no banners clears the old ones.
                this@RequestDataContinuation.viewModel.bannerLiveData.value = bannerItems
            }

            val data = dataResult.data?.dataList
            val itemList = ArrayList<ChoiceGameInfo>()
            if (!data.isNullOrEmpty()) {
                val itemCount = data.size
                // One Calendar is shared by every initDateInfo call in this batch.
                val calendar = Calendar.getInstance()
                for (i in 0 until itemCount) {
                    val info = data[i]
                    this@RequestDataContinuation.viewModel.initDateInfo(calendar, info)
                    // Entries with no sub games are dropped, so all later indices refer to the
                    // filtered list. Example: four entries where the second has none gives three
                    // items, and a today entry at original index 2 ends up at index 1.
                    if (!info.subGameList.isNullOrEmpty()) {
                        itemList.add(info)
                    }
                }
            }

            if (this@RequestDataContinuation.singlePage) {
                val todayIndex = itemList.indexOfFirst(ChoiceGameInfo::isToday)
                // If neither search matches, todayPosition keeps whatever value it held before.
                if (todayIndex >= 0) {
                    this@RequestDataContinuation.viewModel.todayPosition = todayIndex
                } else {
                    // No item for today: fall back to the first upcoming one
                    val currentTime = System.currentTimeMillis()
                    val futureIndex = itemList.indexOfFirst { it.timeInMillis >= currentTime }
                    if (futureIndex >= 0) {
                        this@RequestDataContinuation.viewModel.todayPosition = futureIndex
                    }
                }
            }

            val currentState = this@RequestDataContinuation.viewModel.listLiveData.value?.second
            val apiResult = dataResult.data
            // The server's end flag wins when present; without data, an empty filtered list is
            // treated as the last page.
            val endFlag = apiResult?.end ?: itemList.isEmpty()
            // The previous paging state is passed in so buildPagingState can replace it on a
            // single-page load or extend it on a later page.
            val pagingState = currentState.buildPagingState(itemList, this@RequestDataContinuation.singlePage, dataResult, endFlag)
            this@RequestDataContinuation.viewModel.listLiveData.value = pagingState
        }

        flow.collect(collector)
    }
}
