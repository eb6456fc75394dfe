/*
 * Shows the conversation layout that fits the friend's relation: a mutual friend gets the chat
 * extension and more button with the stranger card hidden, and anyone else gets the stranger card
 * with no extension. The add-friend button's text, background and opacity then follow
 * relationCode.
 */
package app.chat2

import com.meta.box.R
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.ui.friend.conversation.ConversationFragment
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.gone
import com.meta.box.util.extension.setVisibleOrInvisible

class FriendInfoUpdater(private val fragment: ConversationFragment) : Function1<FriendInfo?, Unit> {
    override fun invoke(friendInfo: FriendInfo?) {
        // A null friendInfo counts as not mutual, so the stranger layout is shown.
        if (friendInfo?.bothFriend == true) {
            fragment.binding.strangerCard.root.gone(true)
            fragment.binding.imgChatMore.setVisibilityAnimatedPartial()
            fragment.binding.rongExtension.setVisibilityAnimatedPartial()
        } else {
            fragment.binding.strangerCard.root.setVisibilityAnimatedPartial()
            fragment.binding.imgChatMore.setVisibleOrInvisible(true)
            fragment.binding.rongExtension.gone(true)
        }
        // A null code, or any code other than "1" and "0", leaves the add-friend button as it was.
        when (friendInfo?.relationCode) {
            "1" -> {
                fragment.binding.strangerCard.addFriendText.setText(fragment.getString(R.string.meta_mgs_apply))
                fragment.binding.strangerCard.addFriendText.setBackgroundResource(R.drawable.bg_add_friend)
                // Alpha 0.3 dims the button for code "1". The "0" branch sets it back to 1.0, so a
                // later change of code restores it.
                fragment.binding.strangerCard.addFriendText.setAlpha(0.3f)
            }
            "0" -> {
                fragment.binding.strangerCard.addFriendText.setText(fragment.getString(R.string.friend_add))
                fragment.binding.strangerCard.addFriendText.setBackgroundResource(R.drawable.bg_add_friend)
                fragment.binding.strangerCard.addFriendText.setAlpha(1.0f)
            }
        }
    }
}
