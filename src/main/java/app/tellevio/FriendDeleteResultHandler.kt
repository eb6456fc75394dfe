/*
 * Reacts to the outcome of a friend deletion: true clears the friend flag, marks the friend as
 * deleted and shows a success toast, while false only shows a failure toast.
 */
package app.tellevio

import com.meta.box.R
import com.meta.box.ui.community.homepage.TelleVioFragment
import com.meta.box.util.extension.showToastRes

class FriendDeleteResultHandler(
    private val fragment: TelleVioFragment
) : Function1<Boolean, Unit> {
    override fun invoke(booleanValue: Boolean) {
        if (booleanValue) {
            fragment.setFriendFlag(false)
            fragment.setFriendDeleted(true)
            fragment.showToastRes(R.string.home_page_friend_delete_success)
        } else {
            fragment.showToastRes(R.string.home_page_friend_delete_failed)
        }
    }
}
