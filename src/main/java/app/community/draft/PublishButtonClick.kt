/*
 * Handles a tap on the publish button. It records which source the post came from, makes the
 * button unclickable so further taps are ignored, then starts the publish checks. UGC event posts
 * need a selected work before the work status is checked; all other posts go to the forbid-status
 * check.
 */
package app.community.draft

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.R
import com.meta.box.function.editor.EditorGameInteractHelper
import com.meta.box.ui.community.post.PublishPostFragment
import com.meta.box.util.extension.showToastResIfAttached

class PublishButtonClick(val fragment: PublishPostFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        when {
            // Branch order sets priority: a pending package wins over args, and a UGC game wins
            // over a game. Source 1 is used only when a non-empty prireNixId is present and none
            // of the branches above matched.
            EditorGameInteractHelper.pendingPackage == "share.ugc.publish" -> {
                PublishPostFragment.trackSourceEvent(fragment, 6)
            }
            EditorGameInteractHelper.pendingPackage == "share.role.screenshot" -> {
                PublishPostFragment.trackSourceEvent(fragment, 5)
            }
            fragment.args?.ugcGameBean != null -> {
                PublishPostFragment.trackSourceEvent(fragment, 3)
            }
            fragment.args?.gameBean != null -> {
                PublishPostFragment.trackSourceEvent(fragment, 2)
            }
            // This also matches when args is null, because null?.prireNixId is null.
            fragment.args?.prireNixId.isNullOrEmpty() -> {
                PublishPostFragment.trackSourceEvent(fragment, 4)
            }
            else -> {
                PublishPostFragment.trackSourceEvent(fragment, 1)
            }
        }
        // The button stays unclickable from here on; on the missing-work path resetPublishState is
        // called right away.
        fragment.binding.publishTvSend.isClickable = false
        if (fragment.args?.extra?.getBoolean("is_ugc_event") == true) {
            EventTracker.trackEvent(EventCatalog.UGC_EDIT_CLICK, "editclick" to 1L)
            val viewModel = fragment.viewModel
            // A post for a UGC event needs a selected work before it can go on
            if (fragment.args?.extra?.getBoolean("is_ugc_event") == true && viewModel.ugcGameLiveData.value == null) {
                fragment.showToastResIfAttached(R.string.please_select_work)
                fragment.resetPublishState()
            } else {
                // articleBlockId is passed as null when args is null.
                fragment.viewModel.validateWorkStatus(fragment.args?.articleBlockId)
            }
        } else {
            // Posts that are not UGC event posts skip the selected-work check.
            fragment.viewModel.fetchForbidStatus()
        }
    }
}
