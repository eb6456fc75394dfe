/*
 * Holds the board tab's state and loads its games page by page. requestOnlineData reads tabInfo
 * and selectedLabel, collects the server flow, and publishes the banner, the jump link and the
 * merged game list. The page counter starts at 1, resets on refresh and advances after each
 * successful result, so callers set the tab and label before requesting. Subscribing runs
 * SubscribeGameCoroutine, which updates gameList and loadingEvent from outside this class.
 */
package app.subscribe.board

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import app.util6.AppraiseLiveData
import app.util2.AppUtils.buildPagingState
import app.result.RecommendState
import com.meta.box.R
import com.meta.box.data.interactor.SubscribedGamePreloader
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.data.model.choice.ChoiceTabInfo
import com.meta.box.data.model.choice.GameLabel
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class SubscribeBoardTabViewModel(private val metaRepository: MetaApiService) : ViewModel() {
    var tabInfo: ChoiceTabInfo? = null
    var selectedLabel: GameLabel? = null
    /**
     * Next page to fetch; only requestOnlineData changes it.
     */
    private var page = 1

    val mutableGameList = MutableLiveData<Pair<RecommendState, List<ChoiceGameInfo>?>>()
    val gameList = mutableGameList

    val loadingEvent = AppraiseLiveData<Boolean>()
    val loading = loadingEvent

    val mutableTopBanner = MutableLiveData<String?>()
    val topBanner = mutableTopBanner

    val choiceInteractor: Lazy<SubscribedGamePreloader> = GlobalContext.get().inject()

    private val mutableLabels = MutableLiveData<List<GameLabel>>()
    val labels = mutableLabels

    var jumpUrl: String? = null

    /** Subscribes to [gameInfo]; the list shows the new status once the server answers. */
    fun subscribeGameCoroutine(gameInfo: ChoiceGameInfo) {
        viewModelScope.launch { SubscribeGameCoroutine(this@SubscribeBoardTabViewModel, gameInfo)() }
    }

    fun requestOnlineData(isRefresh: Boolean) {
        viewModelScope.launch {
            if (isRefresh) page = 1

            // A missing tab sends an empty resource id, and a missing label sends a null tag id.
            metaRepository
                .getTopBannerGameList(tabInfo?.resourceId ?: "", selectedLabel?.tagId?.toString(), page)
                .collect {
                    if (it.isSuccess) page++

                    mutableTopBanner.value = it.data?.topBanner
                    jumpUrl = it.data?.jumpUrl

                    val old = mutableGameList.value?.second
                    val data = it.data
                    val dataList = data?.dataList
                    val end = data?.end ?: false
                    // The previous list, the new page, the refresh flag and the end flag go to
                    // buildPagingState, whose pair is published below after its list is styled.
                    val new = old.buildPagingState(dataList, isRefresh, it, end)
                    val list: MutableList<ChoiceGameInfo>? = new.second
                    if (list != null) {
                        val size = list.size
                        list.forEachIndexed { i, info ->
                            // Rounded corners only on the first and last item of the list
                            val bg = when {
                                i == size - 1 && i == 0 -> R.drawable.shape_white_40_corner_16
                                i == size - 1 -> R.drawable.shape_white_40_bottom_corner_16
                                i == 0 -> R.drawable.bg_white_40_top_corner_16
                                else -> R.drawable.shape_white_40
                            }
                            // An item with no background gets one set in place, and an item with a
                            // different background is replaced by a copy. For example, when a
                            // three-item list grows to six, the item at index 2 changes from the
                            // bottom-corner shape to the plain one.
                            if (info.resBg == 0) {
                                info.resBg = bg
                            } else if (info.resBg != bg) {
                                info.copyBean().apply {
                                    resBg = bg
                                }.also { c2 -> list[i] = c2 }
                            }
                        }
                    }

                    mutableGameList.value = new
                }
        }
    }
}
