package com.meta.box.ui.im.friendrequest

import android.view.View
import com.meta.box.testing.AppStart.tap
import com.meta.box.R
import com.meta.box.data.interactor.FriendInteractor
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.friend.conversation.ConversationFragment
import com.meta.box.ui.im.friendsearch.FriendSearchTest
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * From the app's start: adding a friend's "friend requests" lists who asked (Bob, Alice); refusing Bob marks
 * his row refused, accepting Alice makes her a friend and opens the chat with her.
 */
@RunWith(AppTestRunner::class)
class FriendRequestListTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf(
            "abtest" to """{"control_friend_im_toggle": "true", "control_friend_bottom_tab_toggle": "true"}""",
            "friendRequests" to """["u200"]"""))
    }

    @Test
    fun refuseAndAccept() {
        val add = FriendSearchTest.openAddFriend()
        val activity = add.requireActivity()
        add.binding.tvFriendRequest.tap()
        val page = AppStart.until { activity.shown<FriendRequestListFragment>() }
        assertEquals(listOf("Bob", "Alice"), AppStart.until { page.adapter.data.map { it.name }.takeIf { it.size == 2 } })
        fun tap(row: Int, id: Int) {
            AppStart.until { page.binding.recyclerView.findViewHolderForAdapterPosition(row) }.itemView.findViewById<View>(id).tap()
        }

        tap(0, R.id.tvDisAgree)
        AppStart.until { page.adapter.data[0].status.takeIf { it == 2 } }
        tap(1, R.id.tvAgree)
        AppStart.until { activity.shown<ConversationFragment>() }
        assertEquals(listOf(2, 1), page.adapter.data.map { it.status })
        assertEquals(listOf("Alice"), GlobalContext.get().get<FriendInteractor>().friendListLiveData().value?.map { it.name })
    }
}
