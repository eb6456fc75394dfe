package com.meta.box.ui.mgs.message

import androidx.navigation.NavController
import app.mgs.dialog.UserReportDialog
import com.meta.box.data.interactor.ActivityTracker

/**
 * The nav graph has no report
 * destination: its one caller, MgsFloatMessageTabRoom's report click, opens the
 * in-game report twin, UserReportDialog (what a player card's report opens, GameJumpCallback).
 * The dialog needs an activity, which [navController] does not hand out: it opens over the top
 * activity, and without one nothing opens. [type] (1 other game, 2 room member, 3 room owner) has
 * no place in that dialog and is not used; the dialog's title (a player's name there) is left
 * empty, as the caller has no name.
 */
object NavReport {
    fun openReportDialog(navController: NavController, userId: String?, type: Int) {
        if (userId.isNullOrEmpty()) return
        val activity = ActivityTracker.topActivity?.get() ?: return
        UserReportDialog(activity, activity.application, userId, "").show()
    }
}
