/*
 * Delete action. With no reply, it shows loading and deletes the comment named in the nav args
 * after a 100 ms pause. The pause runs in the view's lifecycle scope, so it is cancelled with the
 * view. Otherwise it deletes just that reply.
 */
package app.appraise2

import androidx.lifecycle.lifecycleScope
import com.meta.box.data.model.appraise.AppraiseReply
import com.meta.box.ui.detail.appraise.detail.AppraiseDetailDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ReplyLoadAction(
    private val reply: AppraiseReply?,
    private val dialog: AppraiseDetailDialog
) : () -> Unit {

    override fun invoke() {
        if (reply == null) {
            dialog.binding.loading.showLoading(true)
            dialog.viewLifecycleOwner.lifecycleScope.launch {
                delay(100)
                dialog.viewModel.deleteAppraise(dialog.navArgs.commentId)
            }
        } else {
            dialog.viewModel.deleteAppraiseReply(reply)
        }
    }
}
