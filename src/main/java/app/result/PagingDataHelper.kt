/*
 * Loads a paged list one page at a time and publishes the merged list with a DiffUtil result and a
 * load status. load either resets to the first page or asks for the page after pageNum, then
 * collects the flow it is given through LoadCollector. Each emitted result either sets an error
 * status, replaces the list on refresh, or appends to the published list on load-more. Diffs are
 * computed on Dispatchers.Default, but all LiveData writes happen in the caller's context, so
 * calls must run on the main thread.
 */
package app.result

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.PagingApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import timber.log.Timber

class PagingDataHelper<Data>(
    val diffResults: MutableLiveData<Pair<DiffUtil.DiffResult, List<Data>>>,
    val loadState: MutableLiveData<LoadStatus>,
    val diffCallback: DiffUtil.ItemCallback<Data>
) {

    val resultLiveData: MutableLiveData<Pair<LoadStatus, List<Data>>>? = null

    val initialPage = 1
    /**
     * Page number used to build the next load-more request. Refresh resets it to initialPage, and
     * a successful load-more sets it to the pageNum the server returns.
     */
    var pageNum = initialPage

    suspend fun load(
        refresh: Boolean,
        load: suspend (page: Int) -> Flow<DataResult<PagingApiResult<Data>>>
    ) {
        // Uses setValue directly, so this fails if load is not called on the main thread.
        loadState.value = if (refresh) LoadStatus.RefreshStart else LoadStatus.LoadMoreStart

        if (refresh) {
            pageNum = initialPage
        }
        // Example: after page 3 has loaded, pageNum is 3, so load-more requests page 4. A refresh
        // always requests page 1.
        val p = if (refresh) initialPage else pageNum + 1
        Timber.d("Prepare to load page $p")
        // Suspends until the flow completes. Each emitted result is handled in order, so a flow
        // that emits more than once publishes more than once.
        load(p).collect(LoadCollector(p, refresh, this))
    }

    private inner class LoadCollector(
        private val page: Int,
        private val refresh: Boolean,
        private val helper: PagingDataHelper<Data>
    ) : FlowCollector<DataResult<PagingApiResult<Data>>> {

        override suspend fun emit(value: DataResult<PagingApiResult<Data>>) {
            onPageLoaded(value)
        }

        private suspend fun onPageLoaded(result: DataResult<PagingApiResult<Data>>) {
            with(helper) {
                // On failure or null data only the status changes. The list and pageNum stay as
                // they were, so the next load-more asks for the same page again.
                if (!result.isSuccess || result.data == null) {
                    if (refresh) {
                        loadState.value = LoadStatus.RefreshError
                    } else {
                        loadState.value = LoadStatus.LoadMoreError
                    }
                    return
                }
                // A null dataList counts as empty.
                val isEmptyResult = result.data.dataList?.isEmpty() ?: true
                val isLoadedToEnd = result.data.end
                Timber.d(
                    "Data loaded for page $page pageNum:${result.data.pageNum}" +
                            " isRefresh:$refresh isEmptyResult:$isEmptyResult" +
                            " isLoadedToEnd:$isLoadedToEnd"
                )
                if (refresh) {
                    // Diffs the currently published list against the fresh page, which fully
                    // replaces it.
                    val diff = withContext(Dispatchers.Default) {
                        DiffUtil.calculateDiff(
                            DiffCallback(
                                diffCallback,
                                diffResults.value?.second,
                                result.data.dataList,
                            )
                        )
                    }
                    val list = if (result.data.dataList.isNullOrEmpty()) {
                        arrayListOf()
                    } else {
                        arrayListOf<Data>().also { it.addAll(result.data.dataList.orEmpty()) }
                    }
                    diffResults.value = diff to list

                    if (isEmptyResult) {
                        resultLiveData?.value = LoadStatus.RefreshEmptyResult to list
                        loadState.value = LoadStatus.RefreshEmptyResult
                    } else if (isLoadedToEnd) {
                        loadState.value = LoadStatus.RefreshToEnd
                        resultLiveData?.value = LoadStatus.RefreshToEnd to list
                    } else {
                        loadState.value = LoadStatus.RefreshComplete
                        resultLiveData?.value = LoadStatus.RefreshComplete to list
                    }
                } else {
                    // The server's pageNum, not the requested page, becomes the base for the next
                    // request.
                    helper.pageNum = result.data.pageNum
                    val list = arrayListOf<Data>()
                    val diff = withContext(Dispatchers.Default) {
                        // Old items come first and new ones follow. For example, 20 shown plus 10
                        // loaded gives 30, diffed against the old 20.
                        diffResults.value?.second?.also {
                            list.addAll(it)
                        }
                        result.data.dataList?.also {
                            list.addAll(it)
                        }
                        DiffUtil.calculateDiff(
                            DiffCallback(diffCallback, diffResults.value?.second, list)
                        )
                    }
                    diffResults.value = diff to list

                    // The empty check comes before the end check, so an empty final page reports
                    // LoadMoreEmptyResult rather than LoadMoreToEnd.
                    if (isEmptyResult) {
                        loadState.value = LoadStatus.LoadMoreEmptyResult
                        resultLiveData?.value = LoadStatus.LoadMoreEmptyResult to list
                    } else if (isLoadedToEnd) {
                        loadState.value = LoadStatus.LoadMoreToEnd
                        resultLiveData?.value = LoadStatus.LoadMoreToEnd to list
                    } else {
                        loadState.value = LoadStatus.LoadMoreComplete
                        resultLiveData?.value = LoadStatus.LoadMoreComplete to list
                    }
                }
            }
        }

    }

}
