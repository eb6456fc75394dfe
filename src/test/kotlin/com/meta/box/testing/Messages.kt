package com.meta.box.testing

import androidx.fragment.app.FragmentActivity
import com.meta.box.testing.AppStart.tap
import app.editor.MainBottomNavigationItem
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart.shown
import com.meta.box.ui.friend.conversation.ConversationFragment
import com.meta.box.ui.im.friendlist.FriendListFragment
import com.meta.box.ui.main.MainFragment
import conversation.FriendMessageTabFragment

/** The way to the MESSAGE tab that the IM jobs share, from the app's start. */
object Messages {
    /** The start configuration the IM jobs share: both friend toggles on, Alice (u200) the account's friend. */
    val withFriend = mapOf(
        "abtest" to """{"control_friend_im_toggle": "true", "control_friend_bottom_tab_toggle": "true"}""",
        "friends" to """["u200"]""")

    /** The app started again once both friend toggles (and [also]) came from the backend, its MESSAGE tab tapped. */
    fun openTab(also: () -> Boolean = { true }): FragmentActivity {
        AppStart.launchAgreed()
        AppStart.until { (PandoraToggle.friendImToggle && PandoraToggle.friendBottomTabToggle && also()).takeIf { it } }
        val activity = AppStart.launch()
        val tabs = AppStart.until { activity.shown<MainFragment>() }.binding.tabLayout
        AppStart.until { (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.firstOrNull { it.id == MainBottomNavigationItem.MESSAGE.itemId } }.customView!!.tap()
        return activity
    }

    /** The MESSAGE tab's friend page, its first friend (Alice) tapped: the chat with them ([before] runs once the tab shows). */
    fun openFriendChat(before: () -> Unit = {}): Pair<FragmentActivity, ConversationFragment> {
        val activity = openTab()
        before()
        AppStart.until { activity.shown<FriendMessageTabFragment>() }.binding3!!.tabLayout.getTabAt(1)!!.select()
        AppStart.settle()
        val page = AppStart.until { activity.shown<FriendListFragment>() }
        AppStart.until { page.friendListAdapter.data.takeIf { it.isNotEmpty() } }
        AppStart.until { page.binding.rvFriendList.findViewHolderForAdapterPosition(page.friendListAdapter.headerLayoutCount) }.itemView.tap()
        return activity to AppStart.until { activity.shown<ConversationFragment>() }
    }
}
