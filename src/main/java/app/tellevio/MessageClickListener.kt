/*
 * Opens a chat with the profile owner when both users are friends, and otherwise opens the friend
 * request screen.
 */
package app.tellevio

import android.view.View
import com.meta.box.ui.community.homepage.TelleVioFragment
import quaralix.ConversationSource
import app.navigation.FriendNavigator

internal class MessageClickListener(val fragment: TelleVioFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        val info = fragment.viewModel.homepageInfoData.value ?: return
        if (info.bothFriend) {
            ConversationSource.update("circle_home")
            FriendNavigator.navigateToConversation(fragment, fragment.homepageId, info.nickname, info.lowPortraitUrl)
        } else {
            // Null profile fields become empty strings here, while the conversation path passes
            // them on unchanged.
            FriendNavigator.navigateToApplyFriend(fragment, info.lowPortraitUrl ?: "", info.nickname ?: "", info.metaNumber ?: "", fragment.homepageId)
        }
    }
}
