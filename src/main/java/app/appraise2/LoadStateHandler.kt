/*
 * Applies one emission of a load state and reply list to the detail dialog. It submits the list to
 * the dialog's adapter, drives the adapter's load-more footer, and switches the header's loading
 * view between failure, no-network, an empty message and hidden. Refresh states submit with a
 * third argument of true, which LoadMore and End do not pass. They also use the message and a
 * network check to choose between an error and an empty result. Fail touches only the footer, and
 * Update resubmits without changing the footer.
 */
package app.appraise2

import app.result.RecommendState
import app.util6.AppContext
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.appraise.AppraiseReply
import com.meta.box.ui.detail.appraise.detail.AppraiseDetailDialog
import com.meta.box.ui.view.LoadingView

class LoadStateHandler(
    private val dialog: AppraiseDetailDialog,
) : Function1<Pair<RecommendState, List<AppraiseReply>?>, Unit> {
    override fun invoke(stateAndReplies: Pair<RecommendState, List<AppraiseReply>?>) {
        val recommend = stateAndReplies.first
        val data = stateAndReplies.second
        when (recommend.status) {
            LoadType.Refresh, LoadType.RefreshEnd -> {
                // The list is submitted before any early return, so the error and empty branches
                // also replace the rows shown.
                dialog.adapter.submitWithLifecycle(
                    dialog.viewLifecycleOwner.lifecycle,
                    data,
                    true
                )
                // A missing or empty list that comes with a message is an error; the network check
                // picks the generic failure view or the no-network view.
                if (data.isNullOrEmpty() &&
                    !recommend.message.isNullOrEmpty()
                ) {
                    if (AppContext.isNetworkAvailable())
                        LoadingView.showLoadingFailed(dialog.headerBinding.replyLoading)
                    else
                        dialog.headerBinding.replyLoading.showNoNetwork()
                    return
                }

                // An empty list without a message is a normal empty result and shows the
                // empty-reply text.
                if (data.isNullOrEmpty()) {
                    dialog.headerBinding.replyLoading.showMessage(
                        dialog.getString(R.string.appraise_reply_empty)
                    )
                    return
                }

                dialog.headerBinding.replyLoading.hide()
                /*没有更多了*/
                if (recommend.status == LoadType.RefreshEnd) {
                    // RefreshEnd ends the footer at once, passing false to loadMoreEnd; a plain
                    // Refresh calls reloadPlaceholder instead.
                    dialog.adapter.loadMoreModule
                        .loadMoreEnd(false)
                } else {
                    dialog.adapter.reloadPlaceholder()
                }
            }

            LoadType.LoadMore -> {
                dialog.adapter.submitWithLifecycle(
                    dialog.viewLifecycleOwner.lifecycle,
                    data
                )
                // Returns the footer to its idle state so the next page can be requested.
                dialog.adapter.loadMoreModule
                    .loadMoreComplete()
                dialog.headerBinding.replyLoading.hide()
            }

            LoadType.End -> {
                dialog.adapter.submitWithLifecycle(
                    dialog.viewLifecycleOwner.lifecycle,
                    data
                )
                dialog.adapter.loadMoreModule
                    .loadMoreEnd(false)
                dialog.headerBinding.replyLoading.hide()
            }

            LoadType.Fail -> {
                // The current list is left as it is, and only the footer is marked as failed.
                dialog.adapter.loadMoreModule.loadMoreFail()
                dialog.headerBinding.replyLoading.hide()
            }

            LoadType.Update -> {
                recommend.message
                // An empty update replaces the list using the true flag and shows the empty-reply
                // text.
                if (data.isNullOrEmpty()) {
                    dialog.adapter.submitWithLifecycle(
                        dialog.viewLifecycleOwner.lifecycle,
                        data,
                        true
                    )
                    dialog.headerBinding.replyLoading.showMessage(
                        dialog.getString(R.string.appraise_reply_empty)
                    )
                    return
                }

                // A non-empty update is submitted without changing the footer or the loading view.
                dialog.adapter.submitWithLifecycle(
                    dialog.viewLifecycleOwner.lifecycle,
                    data
                )
            }

            else -> dialog.headerBinding.replyLoading.hide()
        }
    }
}
