/*
 * Acts on a work-status result. If joining is allowed, it launches the forbid-status fetch in the
 * view model scope. Otherwise it makes the send button clickable again and shows the reason as a
 * toast.
 */
package app.community.draft

import androidx.lifecycle.viewModelScope
import com.meta.box.R
import com.meta.box.data.model.editor.UgcWorkStatus
import com.meta.box.ui.community.post.PublishPostFragment
import com.meta.box.util.extension.showToastIfAttached
import kotlinx.coroutines.launch

class WorkStatusHandler(
    private val fragment: PublishPostFragment,
) : Function1<UgcWorkStatus, Unit> {
    override fun invoke(status: UgcWorkStatus) {
        if (status.canJoin) {
            val model = fragment.viewModel
            model.viewModelScope.launch { ForbidStatusFetcher(model).fetch() }
        } else {
            fragment.binding.publishTvSend.isClickable = true
            // A null reason falls back to the generic forbid title string.
            val reason = status.cannotReason ?: fragment.getString(R.string.forbid_title)
            fragment.showToastIfAttached(reason)
        }
    }
}
