/*
 * Counts down 10 seconds in 1-second ticks, resetting the friend tab's invited friends on every
 * tick and at the end. When it finishes, it starts getTimerOf()'s timer if any listed friend still
 * has clickedInvited set; otherwise it clears timerStarted.
 */
package app.mgs

import android.os.CountDownTimer
import com.meta.box.data.model.im.MgsFriendInfo
import com.meta.box.ui.mgs.expand.MgsExpandFriendTabView

class FriendInviteTimer(
    private val friendTabView: MgsExpandFriendTabView
) : CountDownTimer(10000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        friendTabView.resetInvitedFriends()
    }

    override fun onFinish() {
        friendTabView.resetInvitedFriends()

        val clickedFriends = friendTabView.friendListAdapter.data.filter {
            (it as MgsFriendInfo).clickedInvited
        }
        if (clickedFriends.isNotEmpty()) {
            friendTabView.getTimerOf().start()
        } else {
            friendTabView.timerStarted = false
        }
    }
}
