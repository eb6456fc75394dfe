package editor.create

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import app.kv.MetaKVStore
import app.result.RecommendState
import com.meta.biz.ugc.model.EditorTemplate
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.RalroVikConfig
import com.meta.box.data.model.editor.EditorCreationCombineResult
import com.meta.box.data.model.editor.EditorCreationShowInfo
import com.meta.box.data.model.editor.EditorLocalStatusInfo
import com.meta.box.data.model.editor.FormworkList
import com.meta.box.data.model.editor.UgcFeatureBanStatus
import com.meta.box.data.model.editor.UgcGameInfo
import com.meta.box.util.extension.LifecycleCallback
import editor.create.fetchFeatureBanStatus as fetchFeatureBanStatusJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.min

/**
 * The UGC create page: the user's creations (local drafts joined with published games), the
 * templates, the formworks and banners, and the feature-ban status.
 */
class EditorCreateViewModel(
    val metaRepository: MetaApiService,
    val metaKv: MetaKVStore
) : ViewModel() {

    /** The creations shown, with how they last changed. */
    val listStateSource = MutableLiveData<Pair<RecommendState, MutableList<EditorCreationShowInfo>?>>()
    val listState: LiveData<Pair<RecommendState, MutableList<EditorCreationShowInfo>?>> = listStateSource

    /** The templates shown, with how they last changed. */
    private val templateListSource = MutableLiveData<Pair<RecommendState, MutableList<EditorTemplate>?>>()
    val combinedList: LiveData<Pair<RecommendState, MutableList<EditorTemplate>?>> = templateListSource

    /** Next template page. */
    var pageIndex = 1

    val messageSource = MutableLiveData<String>()
    val messageEvent: LiveData<String> = messageSource

    /** Published games plus unpublished drafts. */
    val releaseCountSource = MutableLiveData<Int>()
    val releaseCount: LiveData<Int> = releaseCountSource

    val bannerList = MutableLiveData<DataResult<List<RalroVikConfig>>>()

    /** Results of uploads to the cloud save. */
    val templateEventSource = MutableLiveData<DataResult<Unit>>()
    val templateEvent: LiveData<DataResult<Unit>> = templateEventSource

    val featureBanStatus = MutableLiveData<UgcFeatureBanStatus?>()
    val featureBanStatusLive: LiveData<UgcFeatureBanStatus?> = featureBanStatus

    val formworkList = MutableLiveData<MutableList<FormworkList.Formwork>?>()
    val formworkListLive: LiveData<MutableList<FormworkList.Formwork>?> = formworkList

    /** Told the position and formwork whose games were loaded. */
    val formworkSelectCallback = LifecycleCallback<(Int, FormworkList.Formwork) -> Unit>()

    /** Told the template found for a formwork, to start it. */
    val templateSelectCallback = LifecycleCallback<(EditorTemplate) -> Unit>()

    /** Set when a template is being started from the template page. */
    var startEditor = false
    var isBtnClick = false

    /** Cursor of the published games; null asks for the first page. */
    var lastOrderId: String? = null

    /** Published games already in the list, so a later page doesn't repeat them. */
    val loadedGameIds = HashSet<Long>()

    var needRefreshOnResume = false

    fun fetchFeatureBanStatus() {
        viewModelScope.launch { fetchFeatureBanStatusJob() }
    }

    /** Loads creations, templates, formworks and banners from the start. */
    fun refresh() {
        lastOrderId = null
        loadedGameIds.clear()
        viewModelScope.launch {
            val local = localCreationGet().first()
            val published = metaRepository.getCreationList(null).first()
            handleCreationListRefresh(local, published)
        }
        viewModelScope.launch {
            pageIndex = 1
            metaRepository.fetchTemplates(pageIndex, null).collect { updateList(it, true) }
        }
        viewModelScope.launch { FormworkRefreshCoroutine(this@EditorCreateViewModel) }
    }

    private suspend fun handleCreationListRefresh(
        local: DataResult<EditorCreationCombineResult>,
        published: DataResult<UgcGameInfo>
    ) {
        @Suppress("UNCHECKED_CAST")
        withContext(
            Dispatchers.Main,
            HandleCreationListRefreshAction(this, local, published, null) as suspend CoroutineScope.() -> Unit
        )
        val list = local.data?.list ?: ArrayList()
        list.mapNotNullTo(loadedGameIds) { it.ugcInfo?.id }
        if (!local.isSuccess && !published.isSuccess) {
            listStateSource.value = RecommendState(local.message, status = LoadType.Refresh) to ArrayList()
            return
        }
        handleCombineList(list, true, published)
    }

    /**
     * Appends the published games of [result] not yet shown to [list] and posts it.
     */
    fun handleCombineList(
        list: MutableList<EditorCreationShowInfo>,
        isRefresh: Boolean,
        result: DataResult<UgcGameInfo>
    ) {
        val state = RecommendState(result.message)
        if (!result.isSuccess) {
            state.status = if (isRefresh) LoadType.RefreshEnd else LoadType.Fail
            listStateSource.value = state to list
            return
        }
        val games = result.data?.games.orEmpty()
        games.lastOrNull()?.orderId?.let { lastOrderId = it }
        val adds = games.filter { loadedGameIds.add(it.id) }.map { EditorCreationShowInfo(null, it) }
        list.addAll(adds)
        state.updateSize = adds.size
        val end = result.data?.end == true || games.isEmpty()
        state.status = if (isRefresh) {
            if (end) LoadType.RefreshEnd else LoadType.Refresh
        } else {
            if (end) LoadType.End else LoadType.LoadMore
        }
        listStateSource.value = state to list
    }

    fun loadMoreCreationList() {
        viewModelScope.launch { LoadMoreCreationsCoroutine(this@EditorCreateViewModel).run() }
    }

    fun loadMoreTemplate() {
        viewModelScope.launch { loadMoreTemplateCoroutine(this@EditorCreateViewModel) }
    }

    /** Loads the next page of the games of [formwork], at [position] of the formwork list. */
    fun loadMoreTemplateFormworkGames(formwork: FormworkList.Formwork, position: Int) {
        viewModelScope.launch { loadMoreFormworkCoroutine(formwork, this@EditorCreateViewModel, position) }
    }

    /** Looks up the template of [formwork]'s game and hands it to [templateSelectCallback]. */
    fun getTemplateByGameCode(formwork: FormworkList.Formwork, type: Long) {
        viewModelScope.launch {
            metaRepository.fetchEditorTemplate(type, formwork.gameCode.orEmpty()).collect { result ->
                val template = result.data
                if (result.isSuccess && template != null) {
                    templateSelectCallback.dispatch { invoke(template) }
                } else {
                    messageSource.value = result.message ?: ""
                }
            }
        }
    }

    /** Takes a page of templates: page 1 on [isRefresh], else the next page. */
    fun updateList(result: DataResult<ArrayList<EditorTemplate>?>, isRefresh: Boolean) {
        val state = RecommendState(result.message)
        val old = if (isRefresh) null else templateListSource.value?.second
        val list = old ?: ArrayList()
        if (!result.isSuccess) {
            state.status = if (isRefresh) LoadType.RefreshEnd else LoadType.Fail
            templateListSource.value = state to list
            return
        }
        pageIndex++
        val page = result.data.orEmpty()
        list.addAll(page)
        state.updateSize = page.size
        state.status = if (isRefresh) {
            if (page.isEmpty()) LoadType.RefreshEnd else LoadType.Refresh
        } else {
            if (page.isEmpty()) LoadType.End else LoadType.LoadMore
        }
        templateListSource.value = state to list
    }

    /** The local drafts, joined with their audit status and published games. */
    fun localCreationGet(): Flow<DataResult<EditorCreationCombineResult>> = flow {
        LocalCreationListCollector(this@EditorCreateViewModel).collect(this)
    }

    /** The audit status of the drafts [ids], asked 20 at a time. */
    suspend fun collectLocalStatus(ids: List<String>): List<EditorLocalStatusInfo.Item> {
        val list = ArrayList<EditorLocalStatusInfo.Item>()
        var start = 0
        while (start < ids.size) {
            val end = min(start + 20, ids.size)
            metaRepository.getEditorLocalStatus(ids.subList(start, end)).data?.list?.let { list.addAll(it) }
            start = end
        }
        return list
    }

    /** The published games [ids]. */
    suspend fun collectGames(ids: List<String>): List<UgcGameInfo.Games> {
        if (ids.isEmpty()) return emptyList()
        return metaRepository.getUgcGamesByIds(ids).data?.games.orEmpty()
    }

    fun deleteCreation(info: EditorCreationShowInfo, context: Context) {
        viewModelScope.launch { deleteCreationCoroutine(this@EditorCreateViewModel, info, context) }
    }

    /** Shows the draft at [path] under its new [name]. */
    fun updateDraftByPath(name: String, path: String) {
        val current = listStateSource.value ?: return
        val list = current.second ?: return
        val index = list.indexOfFirst { it.draftInfo?.path == path }
        val draft = list.getOrNull(index)?.draftInfo ?: return
        // A new item, so the list's differ sees the name change.
        list[index] = list[index].copy(draftInfo = draft.copy(jsonConfig = draft.jsonConfig.copy(name = name)))
        listStateSource.value = RecommendState(status = LoadType.Update) to list
    }
}
