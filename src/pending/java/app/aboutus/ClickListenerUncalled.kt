package app.aboutus

import android.view.View
import app.archived.ArchivedAllDialog
import com.meta.box.ui.detail.base.GameDetailCoverVideoPlayerControllerView

/*
 * Branches of ClickListener that nothing in the app creates (ArchivedAllDialog and the video
 * controller view set their own click lambdas). Kept here, out of the build, so that the used
 * branches of ClickListener compile; see README.
 */
class ClickListenerUncalled(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> {
                val dialog = target as ArchivedAllDialog
                // The secondary action runs before the dismiss. dismissAllowingStateLoss does not
                // throw after state has been saved.
                dialog.onSecondaryAction()
                dialog.dismissAllowingStateLoss()
            }
            2 -> {
                val c = target as GameDetailCoverVideoPlayerControllerView
                // If there is no view model or player, the toggle is skipped, but tracking and
                // scheduling the hide still run.
                c.playerViewModel?.player?.togglePlaybackState()
                c.trackPlayToggle(0)
                c.scheduleHideController()
            }
        }
    }
}
