/*
 * Holds the family-match screen state as LiveData. refresh loads family info, and when the user
 * has no family it first loads page one of match messages. It removes duplicate messages across
 * pages by uuid and tracks paging with pageIndex, hasMore and isLoadingMore. A collector started
 * in init takes child results from metaInteractor.voiceSounds for the view model's lifetime and
 * keeps only those that match the loaded family info. Match actions and uploads run as coroutines
 * in viewModelScope. Several public LiveData fields are aliases of the same objects.
 */
package app.family

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util4.CommonUtils
import app.data.api.MetaApiService
import logging.Logger2
import app.util2.AppUtils.buildPagingState
import app.result.RecommendState
import app.util6.AppraiseLiveData
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.interactor.RalviLiaInteractor
import com.meta.box.data.interactor.UploadFileInteractor
import com.meta.box.data.model.editor.family.BrataVelMessage
import com.meta.box.data.model.editor.family.LocalChildRequest
import com.meta.box.data.model.editor.family.LocalChildResult
import com.meta.box.data.model.editor.family.MyFamilyInfo
import com.meta.box.data.model.editor.family.MyBrataVelResult
import com.meta.box.function.metaverse.KoinHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class MyFamilyMatchViewModel : ViewModel() {

    companion object {
        /**
         * Both must be non-null and the request must be present. Matching compares request matchId
         * with info.targetUser, so a null matchId matches a null targetUser.
         */
        fun isResultForInfo(result: LocalChildResult?, info: MyFamilyInfo?): Boolean {
            return result != null && info != null && result.requestInfo != null &&
                result.requestInfo?.matchId == info.targetUser
        }
    }

    /**
     * Each of these lazy services is resolved from Koin on first access. That access throws
     * IllegalStateException if Koin has not been started yet.
     */
    val repository: MetaApiService by lazy {
        val koinApplication =
            KoinHolder.koinApplication ?: throw IllegalStateException("KoinApplication has not been started")
        koinApplication.koin.get()
    }

    val childInteractor: AccountInteractor by lazy {
        val koinApplication =
            KoinHolder.koinApplication ?: throw IllegalStateException("KoinApplication has not been started")
        koinApplication.koin.get()
    }

    val pairRepository: UploadFileInteractor by lazy {
        val koinApplication =
            KoinHolder.koinApplication ?: throw IllegalStateException("KoinApplication has not been started")
        koinApplication.koin.get()
    }

    val metaInteractor: RalviLiaInteractor by lazy {
        val koinApplication =
            KoinHolder.koinApplication ?: throw IllegalStateException("KoinApplication has not been started")
        koinApplication.koin.get()
    }


    val toastMessages = AppraiseLiveData<String?>()

    val pairListSource: MutableLiveData<Pair<RecommendState, MutableList<BrataVelMessage>?>> by lazy {
        MutableLiveData()
    }

    /**
     * Same object as pairListSource. Reading it during construction forces that lazy.
     */
    val pairListLiveData: MutableLiveData<Pair<RecommendState, MutableList<BrataVelMessage>?>> = pairListSource

    /**
     * The lazy defers reading childResultLiveData, which is declared below and is still unset
     * while this line's initializer order runs.
     */
    val childResultSource: LiveData<LocalChildResult?> by lazy {
        childResultLiveData
    }

    val childResultLiveData = AppraiseLiveData<LocalChildResult?>()


    val loadingLiveData = AppraiseLiveData<Boolean?>()
    val loadingSource: LiveData<Boolean?> by lazy {
        loadingLiveData
    }

    val toastMessageSource: AppraiseLiveData<String?> by lazy {
        toastMessages
    }

    private var refreshJob: Job? = null
    val familyInfoLiveData = MutableLiveData<Pair<RecommendState, DataResult<MyFamilyInfo?>>>()

    val familyInfoSource: LiveData<Pair<RecommendState, DataResult<MyFamilyInfo?>>> by lazy {
        familyInfoLiveData
    }

    /**
     * metaInteractor is first resolved inside this coroutine. The collector reads
     * familyInfoLiveData, so child results that arrive before refresh publishes info are dropped.
     */
    init {
        viewModelScope.launch {
            metaInteractor.voiceSounds.collect(ChildResultCollector(this@MyFamilyMatchViewModel))
        }
    }

    private val totalLiveData = AppraiseLiveData<Long?>()
    val totalSource: LiveData<Long?> by lazy { totalLiveData }

    /**
     * One-based page number. It advances only on successful pages and is reset by refresh.
     */
    var pageIndex = 1
    var isLoadingMore = false
    var hasMore = false

    /**
     * Holds the uuids of every message already shown, so repeats from later pages are dropped. It
     * is cleared on refresh.
     */
    private val seenUuids by lazy { HashSet<String>() }

    private class ChildResultCollector(private val viewModel: MyFamilyMatchViewModel) : FlowCollector<LocalChildResult?> {
        /**
         * Sets the result with value, so this must run on the main thread, and posts loading false
         * so the creation guard lifts.
         */
        override suspend fun emit(result: LocalChildResult?) {
            val info = viewModel.familyInfoLiveData.value?.second?.data
            if (isResultForInfo(result, info)) {
                viewModel.childResultLiveData.value = result
                viewModel.loadingLiveData.postValue(false)
            }
        }
    }

    /**
     * Example: a successful page of 20 messages with 5 uuids already seen keeps 15, advances
     * pageIndex and leaves noMore false. A page of 12 messages, or a failed result with null data,
     * sets noMore to true. hasMore is also false whenever the built state carries a message.
     * isLoadingMore is always cleared, and total falls back to 0.
     */
    fun handleResult(result: DataResult<MyBrataVelResult?>, isRefresh: Boolean) {
        val success = result.isSuccess
        if (success) {
            pageIndex++
        }
        val messages = result.data?.dataList
        val totalCount = result.data?.total
        val filtered = if (messages != null) {
            messages.filter { !seenUuids.contains(it.uuid) }
        } else null
        filtered?.let { seenUuids.addAll(it.map { message -> message.uuid }) }
        // A page shorter than 20 or without unseen entries ends the list
        val noMore = (messages?.size ?: 0) < 20 || filtered == null || filtered.isEmpty()
        // Builds the new list state from the current list, the filtered page, the refresh flag and
        // the result.
        val pair = pairListLiveData.value?.second.buildPagingState(filtered, isRefresh, result, noMore)
        hasMore = !noMore && pair.first.message.isNullOrEmpty()
        isLoadingMore = false
        totalLiveData.value = totalCount ?: 0
        pairListLiveData.value = pair as Pair<RecommendState, MutableList<BrataVelMessage>?>
    }

    /**
     * Publishes the result without the match check the collector applies. Loading is cleared
     * unless it is already false, so null counts as still loading.
     */
    fun updateChildResult(status: Int, name: String, info: LocalChildRequest?) {
        val result = LocalChildResult(status, name, requestInfo = info)
        childResultLiveData.value = result
        if (loadingLiveData.value != false) {
            loadingLiveData.postValue(false)
        }
    }

    fun refresh() {
        val job = refreshJob
        // Cancelling the previous refresh means only the latest one writes state. The cancelled
        // collect ends in the catch below and is only logged.
        job?.let { CommonUtils.cancelJob(it, "覆盖刷新") }
        seenUuids.clear()
        hasMore = false
        pageIndex = 1
        refreshJob = viewModelScope.launch {
            try {
                repository.fetchMyFamilyInfo().collect(RefreshCollector(this@MyFamilyMatchViewModel))
            } catch (e: Throwable) {
                Logger2.d("check" + "check_child, $e")
            }
        }
    }

    private class RefreshCollector(private val viewModel: MyFamilyMatchViewModel) : FlowCollector<DataResult<MyFamilyInfo?>> {
        override suspend fun emit(result: DataResult<MyFamilyInfo?>) {
            handleRefreshResult(result)
        }

        /**
         * On success with no family, page one of messages is loaded before the family info is
         * published. Otherwise the info goes out with a Fail or Refresh state. isLoadingMore set
         * here is cleared by handleResult.
         */
        private suspend fun handleRefreshResult(infoResult: DataResult<MyFamilyInfo?>) {
            val success = infoResult.isSuccess
            val family = infoResult.data

            if (success && (family == null || !family.hasFamily())) {
                viewModel.isLoadingMore = true
                // pageIndex is 1 here because refresh reset it before launching.
                val pairsFlow = viewModel.repository.fetchBrataVelMessages(viewModel.pageIndex)
                pairsFlow.collect(ResultEmitter(viewModel, infoResult))
                return
            }

            if (!infoResult.isSuccess) {
                viewModel.familyInfoLiveData.value = Pair(RecommendState(status = LoadType.Fail), infoResult)
            } else {
                viewModel.familyInfoLiveData.value = Pair(RecommendState(status = LoadType.Refresh), infoResult)
            }
        }

        private class ResultEmitter(
            private val viewModel: MyFamilyMatchViewModel,
            private val infoResult: DataResult<MyFamilyInfo?>
        ) : FlowCollector<DataResult<MyBrataVelResult?>> {
            /**
             * isRefresh true makes each emitted page rebuild the list as a refresh. The family
             * info is then republished after each page.
             */
            override suspend fun emit(result: DataResult<MyBrataVelResult?>) {
                viewModel.handleResult(result, true)
                viewModel.familyInfoLiveData.value = Pair(RecommendState(status = LoadType.Refresh), infoResult)
            }
        }
    }

    fun creatingState(): LiveData<Boolean?> = loadingSource

    /**
     * Suspends until the load-more job finishes.
     */
    suspend fun fetchMoreData() {
        LoadMoreMatchJob(this).run()
    }

    fun acceptPair(uuid: String) {
        viewModelScope.launch { AgreeMatchCoroutine(this@MyFamilyMatchViewModel, uuid).run() }
    }

    fun rejectMatch(uuid: String) {
        viewModelScope.launch { RejectMatchCoroutine(this@MyFamilyMatchViewModel, uuid).run() }
    }

    fun dismissCompanion(uuid: String?) {
        viewModelScope.launch { DismissCompanionJob(this@MyFamilyMatchViewModel, uuid).run() }
    }

    fun changeFamilyState(
        childBodyImage: String?,
        childRoleKey: String?,
        matchId: String?,
        targetUserType: String?,
        targetUserUuid: String?,
    ) {
        viewModelScope.launch {
            ChangeFamilyStateCoroutine(this@MyFamilyMatchViewModel, childBodyImage, childRoleKey, matchId, targetUserType, targetUserUuid).run()
        }
    }

    /**
     * Only the refresh job is tracked here. The other launched coroutines end with viewModelScope.
     */
    override fun onCleared() {
        refreshJob?.cancel()
        refreshJob = null
        super.onCleared()
    }

}
