package app.choice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import app.result.RecommendState
import com.meta.box.data.interactor.SubscribedGamePreloader
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.data.model.choice.ChoiceTabInfo
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import java.util.Calendar

/**
 * The subscribe tab of the home page: a banner and a timeline of games to come, paged by
 * [requestData], and the subscribe requests made from it.
 */
class HomeSubscribeViewModel(val api: MetaApiService) : ViewModel() {

    /** The tab this page shows; sent along with the subscribe events. */
    var tabInfo: ChoiceTabInfo? = null

    /** The next page to fetch. */
    var page = 1

    /** The position in the timeline of today's games, or of the next ones to come. */
    var todayPosition = 0

    /** The banner item to show first. */
    var bannerPosition = 0

    val subscribedGamePreloader: Lazy<SubscribedGamePreloader> =
        lazy(ServiceProvider(GlobalContext.get().scopeRegistry.rootScope))

    private val dateFormat by lazy(DateFormatProvider)

    val bannerLiveData = MutableLiveData<List<ChoiceGameInfo>>()
    val bannerListLiveData: LiveData<List<ChoiceGameInfo>> = bannerLiveData

    val listLiveData = MutableLiveData<Pair<RecommendState, MutableList<ChoiceGameInfo>>>()
    val loadStateLiveData: LiveData<Pair<RecommendState, MutableList<ChoiceGameInfo>>> = listLiveData

    /** Whether a subscribe request is running. */
    val subscribeLoading = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> = subscribeLoading

    /** A game whose subscribe state changed: its id and whether it is subscribed now. */
    val subscribeResult = MutableLiveData<Pair<Long, Boolean>>()
    val subscribeStatusLiveData: LiveData<Pair<Long, Boolean>> = subscribeResult

    /** The date of the timeline item at the top of the list. */
    val titleLiveData = MutableLiveData<String>()

    init {
        requestData(true)
    }

    /** Fetches the first page again when [refresh], else the next page. */
    fun requestData(refresh: Boolean) {
        viewModelScope.launch { RequestDataContinuation(refresh, this@HomeSubscribeViewModel).invoke(this) }
    }

    fun loadMore() {
        requestData(false)
    }

    fun subscribeGame(info: ChoiceGameInfo, subscribe: Boolean) {
        viewModelScope.launch { SubscribeGameContinuation(this@HomeSubscribeViewModel, info, subscribe).invoke(this) }
    }

    /**
     * Fills in the online date of [info] from its onlineDate ("yyyy-MM-dd"): year, month, day, day
     * of the week, the time, and whether that is today. [calendar] is reused between items.
     */
    fun initDateInfo(calendar: Calendar, info: ChoiceGameInfo) {
        val date = runCatching { dateFormat.parse(info.onlineDate.orEmpty()) }.getOrNull() ?: return
        val now = Calendar.getInstance()
        calendar.time = date
        info.yearOnline = calendar.get(Calendar.YEAR)
        info.monthOnline = calendar.get(Calendar.MONTH) + 1
        info.dayOnline = calendar.get(Calendar.DAY_OF_MONTH)
        info.dayOfWeek = WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1]
        info.timeInMillis = calendar.timeInMillis
        info.isToday = calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
            calendar.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    }

    /** Marks game [gameId] as subscribed or not, in the banner and in the timeline. */
    fun updateSubscribeState(gameId: Long, subscribed: Boolean) {
        bannerLiveData.value?.filter { it.id == gameId }?.forEach { it.setGameSubscribeStatus(subscribed) }
        listLiveData.value?.second?.forEach { item ->
            item.subGameList?.filter { it.id == gameId }?.forEach { it.setGameSubscribeStatus(subscribed) }
        }
    }

    /** The subscribe state the game's detail page reported; the page shows it at once. */
    fun updateSubscribeStatus(gameId: Long, subscribed: Boolean) {
        updateSubscribeState(gameId, subscribed)
        subscribeResult.value = Pair(gameId, subscribed)
    }

    /** The timeline item holding game [gameId] and the game's index in it; (-1, -1) when none. */
    fun findGamePosition(gameId: Long): Pair<Int, Int> {
        listLiveData.value?.second?.forEachIndexed { index, item ->
            val subIndex = item.subGameList?.indexOfFirst { it.id == gameId } ?: -1
            if (subIndex >= 0) return Pair(index, subIndex)
        }
        return Pair(-1, -1)
    }

    companion object {
        private val WEEK_DAYS = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")
    }
}
