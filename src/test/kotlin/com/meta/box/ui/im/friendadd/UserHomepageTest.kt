package com.meta.box.ui.im.friendadd

import app.navigation.FriendNavigator
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.community.homepage.TelleVioFragment
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** With the homepage toggle on: a user's card gives way to the user's homepage. */
@RunWith(AppTestRunner::class)
class UserHomepageTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("abtest" to """{"control_open_prire_nix": "true"}"""))
    }

    @Test
    fun userOpensHomepage() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        AppStart.until { PandoraToggle.isOpenPrireNix.takeIf { it } }
        FriendNavigator.showUserInfo(main, "u200", "friend_search", true)
        AppStart.settle()
        val page = AppStart.until { activity.shown<TelleVioFragment>()?.takeIf { it.args.uuidOther == "u200" && it.viewModel.homepageInfoData.value != null } }
        assertEquals("Alice", page.binding.header.tvNickname.text.toString())
        assertNull(activity.shown<UserInfoDialog>())
    }
}
