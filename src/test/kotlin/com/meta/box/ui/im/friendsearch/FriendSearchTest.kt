package com.meta.box.ui.im.friendsearch

import android.view.inputmethod.EditorInfo
import com.meta.box.testing.AppStart.drawn
import com.meta.box.testing.AppStart.tap
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.Messages
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.im.friendadd.AddFriendFragment
import conversation.FriendMessageTabFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** From the app's start: the MESSAGE tab's "+", drawn apart from its ground, opens adding a friend, whose search finds users by number or name; an empty key is refused. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FriendSearchTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(Messages.withFriend)

        /** The app launched with both friend toggles on, and its MESSAGE tab's "+" tapped: adding a friend. */
        fun openAddFriend(): AddFriendFragment {
            val activity = Messages.openTab()
            val page = AppStart.until { activity.shown<FriendMessageTabFragment>()?.binding3 }
            // The "+" is drawn: its middle is not the tab's ground beside it.
            page.addFriendIcon.run { assertNotEquals("the + shows only the tab's ground", drawn(), drawn(width / 2, height / 2)) }
            page.addFriendIcon.tap()
            return AppStart.until { activity.shown<AddFriendFragment>() }
        }

        /** Adding a friend's search, and [find] submitting a key to it. */
        fun openSearch(): FriendSearchFragment {
            val add = openAddFriend()
            add.binding.viewSearchBg.tap()
            return AppStart.until { add.requireActivity().shown<FriendSearchFragment>() }
        }

        fun FriendSearchFragment.find(key: String) {
            binding.searchView.editQueryView.setText(key)
            binding.searchView.editQueryView.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            AppStart.settle()
        }
    }

    @Test
    fun searchByNumberOrName() {
        val search = openSearch()
        search.find(" ")
        assertEquals(search.getString(R.string.friend_search_key_empty_tip), ShadowToast.getTextOfLatestToast())
        assertEquals(0, search.adapter.data.size)

        search.find("300300")
        assertEquals(listOf("Bob" to false), AppStart.until { search.adapter.data.map { it.nickname to it.bothFriend }.takeIf { it.isNotEmpty() } })
        search.find("Ali")
        assertEquals(listOf("Alice" to true), AppStart.until { search.adapter.data.map { it.nickname to it.bothFriend }.takeIf { it.firstOrNull()?.first == "Alice" } })
    }
}
