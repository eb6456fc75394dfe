/*
 * Fetches the choice page's cards. loadData collects one page from the API, publishes tag and
 * collection links when the label toggle is on, filters and reshapes the cards, then merges them
 * into cardList. pageIndex is the state carried between calls. Game subscription and a local
 * permission update run as coroutines in viewModelScope.
 */
package choice

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meta.box.data.interactor.SubscribedGamePreloader
import com.meta.box.data.model.choice.ChoiceCardInfo
import com.meta.box.data.model.choice.ChoiceCardType
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.data.model.choice.ChoiceLinkInfo
import com.meta.box.function.pandora.PandoraToggle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.util2.AppUtils.buildPagingState
import app.data.api.MetaApiService
import app.result.RecommendState
import app.util6.AppraiseLiveData
import util.DateUtil
import java.text.SimpleDateFormat
import java.util.Locale

class ChoiceHomeViewModel(private val metaRepository: MetaApiService) : ViewModel(), KoinComponent {

    /**
     * Starts at 1 and resets on refresh. It advances only on success, so a failed page is
     * requested again on the next call.
     */
    private var pageIndex = 1
    private val dateFormatLazy = lazy { SimpleDateFormat("yyyy-MM-dd", Locale.CHINA) }

    private val _cardList = MutableLiveData<Pair<RecommendState, List<ChoiceCardInfo>?>>()
    val cardList = _cardList

    private val _tagLinks = MutableLiveData<List<ChoiceLinkInfo>?>()
    val tagLinks = _tagLinks
    private val _collectionLinks = MutableLiveData<List<ChoiceLinkInfo>?>()
    val collectionLinks = _collectionLinks

    val events = AppraiseLiveData<Triple<Int, Long, Boolean>>()

    val loading = AppraiseLiveData<Boolean>()

    val interactor: SubscribedGamePreloader by inject()

    private val _hasMore = MutableLiveData<Boolean>()
    val hasMore = _hasMore

    fun subscribeGame(gameId: Long, cardId: Int) = viewModelScope.launch {
        subscribeGame(this@ChoiceHomeViewModel, gameId, cardId)
    }

    @Suppress("UNCHECKED_CAST")
    fun setLocalPermission(value: Boolean) = viewModelScope.launch(
        block = SetLocalPermissionContinuation(this, null, value) as suspend CoroutineScope.() -> Unit
    )

    /**
     * Also true when the label toggle is off, since both lists are then set empty.
     */
    fun isEmptyState() = _tagLinks.value.isNullOrEmpty() && _collectionLinks.value.isNullOrEmpty()

    fun loadData(isRefresh: Boolean) = viewModelScope.launch {
        if (isRefresh) pageIndex = 1
        metaRepository.getChoiceCardList(pageIndex).collect { dataResult ->
            val cardData = dataResult.data
            val dataList = mutableListOf<ChoiceCardInfo>()
            Logger2.i("choice =dataResult= ${cardData?.dataList}")
            if (dataResult.isSuccess) {
                pageIndex++
            }

            // Empty, not null, when the toggle is off or the result carries no data.
            _tagLinks.value =
                cardData?.tagLinks.takeIf { PandoraToggle.isChoicePageLabelOpen } ?: mutableListOf()
            _collectionLinks.value =
                cardData?.collectionLinks.takeIf { PandoraToggle.isChoicePageLabelOpen } ?: mutableListOf()


            cardData?.dataList?.forEach {
                // Subscribe-type cards are kept only if appointmentGameMode is non-zero, and other
                // cards only if their type is supported.
                val isSpecial = ChoiceCardType.isGameSubscribeType(it.cardType)
                var type = if (isSpecial) {
                    PandoraToggle.appointmentGameMode != 0
                } else {
                    ChoiceCardType.isSupportCardType(it.cardType.toInt())
                }

                if (type && isSpecial) {
                    val childGameList = mutableListOf<ChoiceGameInfo>()
                    // Flattens each parent's sub-games into one list, and parents without
                    // sub-games add nothing. A parent's non-empty onlineDate is copied to every
                    // child and parsed to millis.
                    it.gameList?.forEach { parent ->
                        parent.subGameList?.forEach { child ->
                            parent.onlineDate?.takeIf { !it.isNullOrEmpty() }?.let {
                                child.onlineDate = it
                                child.timeInMillis = DateUtil.parseTime(it, dateFormatLazy.value)
                            }
                            childGameList.add(child)
                        }
                    }
                    // Select the game launched today, else the first one not yet online
                    var index = childGameList.indexOfFirst { it.launchedToday }
                    if (index < 0) {
                        // Compared with the current time, not the start of the day. With no game
                        // launched today and child times [past, future, future], index becomes 1,
                        // and if all are past it falls back to 0.
                        System.currentTimeMillis().let { today ->
                            index = childGameList.indexOfFirst { it.timeInMillis >= today }
                        }
                        if (index < 0) index = 0
                    }
                    it.mSelectedPosition = index
                    it.gameList = childGameList
                    // After flattening, a subscribe card with no child games is dropped.
                    type = !it.gameList.isNullOrEmpty()
                }
                if (type) dataList.add(it)
            }


            // The previous list is the base. The filtered cards, the refresh flag, the result and
            // the server's end flag decide the new paging state.
            _cardList.value = (_cardList.value?.second as MutableList<ChoiceCardInfo>?).buildPagingState(
                dataList,
                isRefresh,
                dataResult,
                cardData?.end == true
            )
        }
    }
}
