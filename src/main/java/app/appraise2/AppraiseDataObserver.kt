/*
 * Reacts to each pair of load state and appraise result by filling the detail dialog's header,
 * rebinding part of it, or showing an error on its loading view. On success, a Refresh status
 * redraws the whole header, while any other status lets the state's message pick a narrower
 * rebind. The like count and opinion are then pushed to the dialog for every successful result.
 * Failures branch first on result code 1016, then on whether the network is available.
 */
package app.appraise2

import app.result.RecommendState
import app.util6.AppContext
import app.util6.TimeFormatter
import com.bumptech.glide.Glide
import com.meta.box.R
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.appraise.GameAppraiseData
import com.meta.box.ui.detail.appraise.detail.AppraiseDetailDialog
import java.util.Date

class AppraiseDataObserver(private val dialog: AppraiseDetailDialog) :
    (Pair<RecommendState, DataResult<GameAppraiseData>>) -> Unit {
    override fun invoke(pair: Pair<RecommendState, DataResult<GameAppraiseData>>) {
        // The loading view is hidden on every emission before branching, and the error branches
        // then show their own state on it.
        dialog.binding.loading.hide()
        val (_, dataResult) = pair
        val data = dataResult.data
        // A success whose data is null falls through to the error branches.
        if (dataResult.isSuccess && data != null) {
            dialog.binding.loading.hide()
            val (state, _) = pair
            // Refresh wins over the message, which is only checked when the status is not Refresh.
            if (state.status == LoadType.Refresh) {
                Glide.with(dialog).load(data.avatar)
                    .placeholder(R.drawable.placeholder_corner_360).circleCrop()
                    .into(dialog.headerBinding.includeAppraise.ivUserAvatar)
                dialog.headerBinding.includeAppraise.tvUserName.text = data.nickname
                dialog.headerBinding.includeAppraise.rateView.rating = data.score.toFloat()
                dialog.headerBinding.includeAppraise.tvTimeDesc.text =
                    TimeFormatter.formatRelativeDate(
                        dialog.requireContext(),
                        Date(data.commentTime)
                    )
                dialog.bindLikeState(data)
                dialog.bindReplyCount(data)
                dialog.headerBinding.includeAppraise.ftvCommentContent.text = data.content
                dialog.binding.tvReply.hint =
                    dialog.getString(R.string.reply_to, data.nickname)
            } else if (state.message == "like") {
                dialog.bindLikeState(data)
            } else if (state.message == "replyCount") {
                dialog.bindReplyCount(data)
            }
            dialog.updateOperateResult(
                likeCount = data.likeCount,
                opinion = data.opinion
            )
        } else if ((dataResult.code) == 1016) {
            // The server's message is preferred, and the string resource is used only when that
            // message is null.
            dialog.binding.loading.showMessage(
                dataResult.message ?: dialog.getString(R.string.post_has_deleted)
            )
        } else {
            // Any other failure shows the no-network state when offline and the generic failure
            // otherwise.
            if (!AppContext.isNetworkAvailable()) {
                dialog.binding.loading.showNoNetwork()
            } else {
                dialog.binding.loading.showLoadingFailed()
            }
        }
    }
}
