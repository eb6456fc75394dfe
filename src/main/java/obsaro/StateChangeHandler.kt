/*
 * Loads one page of creator statistics through the view model's repository and folds the result
 * into CreationStatisticsState. The view model's pageUrl serves as the paging cursor. A blank
 * cursor means the first page, which replaces both the list and the summary, and each success
 * stores the last work's orderId for the next call. Later pages append to the list and keep the
 * old summary.
 */
package obsaro

import com.meta.box.data.model.editor.UgcCreatorStatistics
import com.meta.box.ui.editor.creatorcenter.stat.CreationStatisticsState
import com.meta.box.ui.editor.creatorcenter.stat.CreationStatisticsViewModel
import app.ui.epoxy.LoadMoreState
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized

class StateChangeHandler(
    val viewModel: CreationStatisticsViewModel,
) : Function1<CreationStatisticsState, Unit> {

    override fun invoke(oldState: CreationStatisticsState) {
        // If a load is already in progress, this call does nothing, so the same cursor is not
        // fetched twice.
        if (oldState.loadMore is Loading) return

        val orderId = viewModel.pageUrl
        viewModel.execute(viewModel.repo.fetchCreatorStatistics(orderId)) { result ->
            val isFirstPage = orderId.isNullOrBlank()
            when (result) {
                is Success -> {
                    // The list is replaced rather than appended on the first page or when no list
                    // was ever loaded.
                    val list = if (isFirstPage || oldState.list is Uninitialized) {
                        result()!!.gameList ?: emptyList()
                    } else {
                        (oldState.list() ?: emptyList()) +
                                (result()!!.gameList ?: emptyList())
                    }
                    // With an empty list the cursor stays unchanged.
                    val work = list.lastOrNull()
                    if (work != null) {
                        viewModel.pageUrl = work.orderId
                    }
                    val statistics = if (isFirstPage) {
                        Success(result()!!.sumData ?: UgcCreatorStatistics())
                    } else {
                        oldState.statistics
                    }
                    copy(
                        statistics = statistics,
                        list = Success(list),
                        loadMore = Success(LoadMoreState(result()!!.end)),
                    )
                }

                is Fail -> {
                    val error = result.error
                    // A summary that already loaded survives the error, and the list keeps its old
                    // items inside Fail.
                    copy(
                        statistics = if (oldState.statistics is Success) oldState.statistics else Fail(error),
                        list = Fail(error, oldState.list()),
                        loadMore = Fail(error),
                    )
                }

                else -> {
                    copy(
                        statistics = if (oldState.statistics is Success) oldState.statistics else Loading(
                            null
                        ),
                        list = Loading(oldState.list()),
                        loadMore = Loading(null),
                    )
                }
            }
        }
    }
}
