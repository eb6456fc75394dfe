/*
 * Drives a paged family-match list. refresh pairs the user page with the NPC list, and loadMore
 * fetches further user pages. Both feed onResultLoaded, which drops users whose uuid was already
 * shown, decides whether paging has ended, and publishes the merged list to resultLiveData. The
 * loading flag lets only one fetch run at a time, and endReached stops loadMore after the last
 * page. Each published list is also stored on the match interactor, from which reloadFromCache
 * later restores both the list and the seen uuids.
 */
package app.family.match

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import app.kv.MetaKVStore
import app.util6.AppraiseLiveData as SingleLiveData
import app.util2.AppUtils.buildPagingState
import app.result.RecommendState
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.RalviLiaInteractor
import com.meta.box.data.model.editor.family.FamilyMatchNpcList
import com.meta.box.data.model.editor.family.FamilyMatchUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class FamilySyriTorViewModel(
    val repository: MetaApiService,
    val accountInteractor: AccountInteractor,
    val metaKV: MetaKVStore
) : ViewModel() {
    companion object {
        private const val PAGE_SIZE = 20
    }

    /**
     * Cleared only in onResultLoaded; until then further refresh and loadMore calls return at
     * once.
     */
    private var loading = false
    var endReached = false

    /**
     * Resolved from the Koin global container on first use rather than passed to the constructor.
     */
    private val matchInteractorLazy: Lazy<RalviLiaInteractor> = lazy { GlobalContext.get().get<RalviLiaInteractor>() }

    fun getMatchInteractor(): RalviLiaInteractor = matchInteractorLazy.value

    private val resultLiveDataLazy: Lazy<MutableLiveData<Pair<RecommendState, List<MultiItemEntity>?>?>> = lazy { MutableLiveData() }

    /**
     * Uuids of users published since the last refresh, used to filter duplicates out of later
     * pages.
     */
    private val loadedUuidsLazy: Lazy<HashSet<String>> =
        lazy { hashSetOf() }
    private fun getLoadedUuids(): HashSet<String> = loadedUuidsLazy.value

    private fun getResultLiveData(): MutableLiveData<Pair<RecommendState, List<MultiItemEntity>?>?> = resultLiveDataLazy.value

    /**
     * The JvmName keeps this property's getter from clashing with the private getResultLiveData
     * function on the JVM; the initializer forces the lazy at construction, so both name the same
     * instance.
     */
    @get:JvmName("resultLiveDataValue")
    val resultLiveData: MutableLiveData<Pair<RecommendState, List<MultiItemEntity>?>?> = getResultLiveData()

    /**
     * 用于通知页面消息的LiveData
     */
    val messageLiveData = SingleLiveData<String>()
    val messageLiveDataLazy: Lazy<SingleLiveData<String>> = lazy { messageLiveData }

    val resultStateLiveData = MutableLiveData<DataResult<Boolean>?>()

    val resultStateLiveDataLazy: Lazy<MutableLiveData<DataResult<Boolean>?>> = lazy { resultStateLiveData }

    /**
     * LiveData replays its last value to new observers, so resetting to null stops an old result
     * from being handled again.
     */
    fun clearResultState() {
        resultStateLiveData.value = null
    }

    fun refresh() {
        if (loading) return
        loading = true
        endReached = false
        getLoadedUuids().clear()
        viewModelScope.launch {
            // combine emits again whenever either flow emits, so each new user page is paired with
            // the latest NPC result and handled as a refresh.
            combine(
                repository.getNpcList(),
                getNpcListFlow()
            ) { result, friendInfoResult ->
                Pair(result,friendInfoResult)
            }.collect {
                val result = it.first
                val friendInfoResult = it.second
                val optionalNpcModel = ArrayList<MultiItemEntity>()
                if (!it.second.isSuccess) {
                    messageLiveData.postValue(friendInfoResult.message)
                } else {
                    // On success the NPC list becomes the first item, ahead of the users.
                    friendInfoResult.data?.let { optionalNpcModel.add(it) }
                }
                onResultLoaded(true, result, optionalNpcModel)
            }
        }
    }

    private suspend fun getNpcListFlow(): Flow<DataResult<FamilyMatchNpcList>> = flow {
        emit(repository.getFamilyMatchNpcList())
    }

    private fun onResultLoaded(
        isRefresh: Boolean,
        result: DataResult<ArrayList<FamilyMatchUser>>,
        optionNpc: ArrayList<MultiItemEntity>,
    ) {
        val rawList = result.data?.filterTo(ArrayList()) { it.uuid !in getLoadedUuids() }
        // A short page, no new users, or a page made mostly of already loaded users ends the list
        val isLimitedReached =
            (result.data?.size ?: 0) < PAGE_SIZE || rawList == null || rawList.isEmpty() || result.data!!.isEmpty() || (
                getLoadedUuids().size > 0 && 1 - rawList.size.toFloat() / result.data!!.size >= 0.6f)
        // A null uuid is recorded as an empty string.
        rawList?.let { getLoadedUuids().addAll(it.map { it.uuid ?: "" }) }
        rawList?.let { optionNpc.addAll(it) }
        val dataResult : DataResult<List<MultiItemEntity>> = if (!result.isSuccess) {
            messageLiveData.postValue(result.message)
            DataResult.error(result.message)
        } else {
            DataResult.success(optionNpc,result.message)
        }
        // buildPagingState gets the previously published list, the new items, the result and the
        // end flag; its status then sets endReached.
        getResultLiveData().value?.second.buildPagingState(optionNpc, isRefresh, dataResult, isLimitedReached).let {
            val (state, data) = it
            endReached =
                state.status == LoadType.End || state.status == LoadType.RefreshEnd
            loading = false
            getResultLiveData().value = it
            getMatchInteractor().friendInfos = data
        }
    }

    fun loadMore() {
        // Unlike refresh, only the user page is fetched and no NPC item is added.
        if (endReached || loading) return
        loading = true
        viewModelScope.launch {
            repository.getNpcList().collect {
                val optionalNpcModel = ArrayList<MultiItemEntity>()
                onResultLoaded(false, it, optionalNpcModel)
            }
        }
    }

    fun applyUserFamilyMatch(userUuid: String, context: android.content.Context) {
        // Launched in viewModelScope, so the work is cancelled when the ViewModel is cleared.
        viewModelScope.launch { ApplyUserFamilyMatchSuspend(this@FamilySyriTorViewModel, userUuid, context).invoke(this) }
    }

    fun applyNpcFamilyMatch(npcUuid: String) {
        viewModelScope.launch { ApplyNpcFamilyMatchSuspend(this@FamilySyriTorViewModel, npcUuid).invoke(this) }
    }

    /**
     * Refills the seen uuids from the cached list, counting only FamilyMatchUser items so the NPC
     * entry is skipped, then republishes that list with a Refresh status without a network call.
     */
    fun reloadFromCache() {
        val friendInfos = getMatchInteractor().friendInfos
        if (friendInfos != null) {
            getLoadedUuids().addAll(friendInfos.filterIsInstance<FamilyMatchUser>().map { it.uuid })
        }
        val liveData = getResultLiveData()
        liveData.value = Pair(
            RecommendState(status = LoadType.Refresh),
            friendInfos
        )
    }

}
