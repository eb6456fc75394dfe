/*
 * Click handler that plays click.mp3, then logs a photo click and opens the family info through
 * the presenter's listener. It stops early while a creation is loading, or when the loaded info is
 * missing or lacks a child role key or target user.
 */
package app.family

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.ToastUtil2
import com.meta.box.R

class RalviLiaClickAction(private val presenter: ChildCreatePresenter) : (View) -> Unit {
    override fun invoke(v: View) {
        // The sound plays before any check, so rejected clicks still make it.
        presenter.interactor.loadFamilyVoice("click.mp3")
        if (presenter.viewModel.loadingSource.value == true) {
            ToastUtil2.showToastRes(R.string.not_allow_click_while_creating)
            return
        }
        val result =
            presenter.viewModel.familyInfoSource.value?.second?.data
                ?: return
        // Missing role key or target user returns without a toast, unlike the loading case.
        if (result.childRoleKey.isNullOrEmpty() || result.targetUser.isNullOrEmpty()) {
            return
        }
        EventTracker.trackEvent(
            EventCatalog.CHILD_PHOTO_CLICK, "action" to "photo", "toast_type" to presenter.toastType
        )
        presenter.listener.showFamilyInfo(result)
    }
}
