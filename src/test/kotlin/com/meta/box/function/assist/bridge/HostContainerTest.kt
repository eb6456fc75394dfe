package com.meta.box.function.assist.bridge

import com.meta.box.testing.AppStart.onScreen
import android.content.Intent
import android.view.View
import com.meta.box.R
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import realname.RealNameAssistFragment

/**
 * Through its host: a game in the 64-bit assist asks the app's bridge for the account's real name (the assist starts
 * HostContainerActivity with action 7, as here); the account has none, so the bridge shows the real-name notice, and its
 * cancel closes the bridge and returns to the game; asked again, its 去实名 puts the real-name form in the notice's place.
 */
@RunWith(AppTestRunner::class)
class HostContainerTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun realNameAskShowsNoticeThatClosesOrOpensTheForm() {
        val main = AppStart.launchAgreed()
        AppStart.settle()
        val intent = Intent(main, HostContainerActivity::class.java).putExtra("metaapp_act_action_type_key", 7)
        val bridge = Robolectric.buildActivity(HostContainerActivity::class.java, intent).setup().visible().get()
        AppStart.settle()
        val notice = AppStart.until { AppStart.fragments(bridge).filterIsInstance<RealNameAssistFragment>().firstOrNull { it.isResumed } }
        assertEquals("实名认证提醒", notice.simpleBinding.titleText.onScreen().text.toString())
        assertEquals("您还未进行实名认证。", notice.simpleBinding.contentText.onScreen().text.toString())
        assertEquals("去实名", notice.simpleBinding.rightButtonText.onScreen().text.toString())
        // Around the notice, the bridge's outside area takes a tap (this action keeps the bridge open on it).
        val outside = bridge.findViewById<View>(R.id.outSideBack).onScreen()
        assertTrue(outside.height > bridge.findViewById<View>(R.id.nav_host_fragment).height)
        outside.tap()
        assertFalse(bridge.isFinishing)
        notice.simpleBinding.leftButtonText.tap()
        assertTrue(bridge.isFinishing)

        // Asked again, its 去实名 opens the real-name form in place of the notice, whose words leave the screen.
        val again = Robolectric.buildActivity(HostContainerActivity::class.java, intent).setup().visible().get()
        AppStart.settle()
        val form = AppStart.until { AppStart.fragments(again).filterIsInstance<RealNameAssistFragment>().firstOrNull { it.isResumed } }
        form.simpleBinding.rightButtonText.tap()
        form.realNameBinding.identifyRealNameInput.onScreen()
        assertFalse(form.simpleBinding.contentText.isShown)
    }
}
