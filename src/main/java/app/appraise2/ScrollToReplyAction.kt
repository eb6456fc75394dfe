/*
 * Scrolls the reply list once per dialog to the reply named by navArgs.replyId. It does this on
 * the first call after a load, and its item and index arguments are ignored. The lookup scans the
 * adapter's current data.
 */
package app.appraise2

import com.meta.box.data.model.appraise.AppraiseReply
import com.meta.box.ui.detail.appraise.detail.AppraiseDetailDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch

class ScrollToReplyAction(private val dialog: AppraiseDetailDialog) :
    (Any, Int) -> Unit {

    override fun invoke(item: Any, index: Int) {
        // Only on the first load: jump to the reply requested in the arguments
        if (dialog.firstLoad) {
            // The flag is cleared before the lookup, so later calls do nothing even when no id was
            // given or no reply matched.
            dialog.firstLoad = false
            val targetReplyId = dialog.navArgs.replyId
            if (!targetReplyId.isNullOrEmpty()) {
                val currentList = dialog.adapter.data
                var findIndex =
                    currentList.indexOfFirst { (it as AppraiseReply).replyId == dialog.navArgs.replyId }
                if (findIndex >= 0) {
                    dialog.viewLifecycleOwner.lifecycleScope.launch {
                        var offset = 0
                        val layoutManager =
                            (dialog.binding.rvDetail.layoutManager as? LinearLayoutManager)
                        if (layoutManager != null) {
                            // An offset of 0 aligns the match with the list's top edge, so a
                            // findIndex of 3 puts item 3 at the top. Scrolling is skipped if the
                            // layout manager is not linear.
                            layoutManager.scrollToPositionWithOffset(findIndex, offset)
                        }
                    }
                }
            }
        }
    }
}
