package com.meta.box.ui.im.friendapply

import android.view.View
import com.meta.box.testing.AppStart.tap
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.im.friendsearch.FriendSearchFragment
import com.meta.box.ui.im.friendsearch.FriendSearchTest
import com.meta.box.ui.im.friendsearch.FriendSearchTest.Companion.find
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/**
 * From the app's start: a found user's add button opens the friend request, whose reason is cut to 20 characters
 * with a toast; sending it closes the page (Alice, who takes requests at once, is a friend then).
 */
@RunWith(AppTestRunner::class)
class FriendApplyTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("abtest" to """{"control_friend_im_toggle": "true", "control_friend_bottom_tab_toggle": "true"}"""))
    }

    @Test
    fun sendRequestWithReason() {
        val search = FriendSearchTest.openSearch()
        val activity = search.requireActivity()
        search.find("200200")
        AppStart.until { search.adapter.data.takeIf { it.isNotEmpty() } }
        AppStart.until { search.binding.recyclerView.findViewHolderForAdapterPosition(0) }.itemView.findViewById<View>(R.id.tvState).tap()
        val apply = AppStart.until { activity.shown<FriendApplyFragment>() }
        assertEquals("Alice", apply.binding.tvFriendName.text.toString())

        apply.binding.etApply.setText("好".repeat(21))
        assertEquals("好".repeat(20), apply.binding.etApply.text.toString())
        assertEquals(activity.getString(R.string.friends_attach_edit_text_limit, 20), ShadowToast.getTextOfLatestToast())

        apply.binding.tvSend.tap()
        AppStart.until { activity.shown<FriendSearchFragment>() }
        AppStart.until { ShadowToast.getTextOfLatestToast().takeIf { it == activity.getString(R.string.friend_apply_success) } }
        search.find("200200")
        AppStart.until { search.adapter.data.map { it.bothFriend }.takeIf { it == listOf(true) } }
    }
}
