package com.meta.box.ui.talvolor.label

import androidx.collection.LruCache
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import app.result.RecommendState
import app.talvolor.label.GameStateFlowCollector
import app.talvolor.label.RequestCollectionDataCoroutine
import com.meta.box.data.interactor.UniGameStatusInteractor
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.data.model.game.Identity
import com.meta.box.data.model.game.UIState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

/**
 * The games of one label. Type 1 pages through the label's game set, sorted by the chosen tab and
 * filtered by file size; any other type pages through the label's game list.
 */
class LabelGameSetViewModel(
    val metaApiService: MetaApiService,
    val gameStatusInteractor: UniGameStatusInteractor
) : ViewModel() {

    val metaApi: MetaApiService get() = metaApiService

    var labelId: String = ""
    var type: Int = 0

    /** Next page of the game list (type other than 1). */
    var page = 1

    /** Cursor of the game set (type 1); null asks for the first page. */
    var lastOrderNum: Long? = null

    val gameListLiveData = MutableLiveData<Pair<RecommendState, List<ChoiceGameInfo>?>>()
    val pagingState: MutableLiveData<Pair<RecommendState, List<ChoiceGameInfo>?>> get() = gameListLiveData
    val loadState: LiveData<Pair<RecommendState, List<ChoiceGameInfo>?>> = gameListLiveData

    /** The sort tab of the game set: 1 or 2 (the default). */
    val tabType = MutableLiveData(2)

    /** The chosen file-size range; the first of [SIZE_RANGES] (no limit) by default. */
    val selectedMenuItem = MutableLiveData(SIZE_RANGES[0])

    val loadingFlow = MutableSharedFlow<Boolean>()
    val loadingStateFlow: Flow<Boolean> get() = loadingFlow

    /** Games shown, by identity; status changes of other games are dropped. */
    val gameInfoCache = LruCache<Identity, ChoiceGameInfo>(32)

    val downloadFailureFlow: Flow<UIState.DownloadFailure> = gameStatusInteractor
        .statusFlow()
        .filter { gameInfoCache[it.id] != null }
        .filterIsInstance<UIState.DownloadFailure>()
        .shareIn(viewModelScope, SharingStarted.Eagerly, 0)

    init {
        viewModelScope.launch {
            gameStatusInteractor.statusFlow()
                .filter { gameInfoCache[it.id] != null }
                .collect(GameStateFlowCollector(this@LabelGameSetViewModel))
        }
    }

    fun setData(resId: String, type: Int) {
        labelId = resId
        this.type = type
    }

    /** Loads the first page while nothing is shown, else the next page. */
    fun loadData() {
        load(gameListLiveData.value?.second.isNullOrEmpty())
    }

    /** Loads the first page again, with the loading view, after the tab or size changed. */
    fun refreshLabels() {
        viewModelScope.launch { loadingFlow.emit(true) }
        load(true)
    }

    private fun load(isRefresh: Boolean) {
        viewModelScope.launch {
            if (type == 1) {
                requestData(isRefresh, this@LabelGameSetViewModel)
            } else {
                RequestCollectionDataCoroutine(isRefresh, this@LabelGameSetViewModel).run()
            }
        }
    }

    fun setTab(tab: Int) {
        tabType.value = tab
        refreshLabels()
    }

    fun changeSizeRange(range: MenuItem) {
        selectedMenuItem.value = range
    }

    /** The rows of the size popup, the chosen one marked. */
    fun getSizeRanges(): ArrayList<LabelItem> {
        val selected = selectedMenuItem.value
        return SIZE_RANGES.mapTo(ArrayList()) { SizeRangeItem(it, it == selected) }
    }

    /** A file-size range (in MB); a null bound is open. */
    data class MenuItem(val title: String, val minFileSize: Int?, val maxFileSize: Int?) {
        val text: String get() = title
    }

    /** A row of the size popup. */
    open class LabelItem(val label: MenuItem, val selected: Boolean)

    class SizeRangeItem(val sizeRange: MenuItem, selected: Boolean) : LabelItem(sizeRange, selected)

    companion object {
        val SIZE_RANGES = listOf(
            MenuItem("不限", null, null),
            MenuItem("100M以下", null, 100),
            MenuItem("100M-500M", 100, 500),
            MenuItem("500M-1G", 500, 1024),
            MenuItem("1G以上", 1024, null)
        )
    }
}
