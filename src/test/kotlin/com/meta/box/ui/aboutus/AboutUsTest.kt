package com.meta.box.ui.aboutus

import android.view.View
import android.widget.TextView
import com.meta.box.BuildConfig
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.MineMenu
import com.meta.box.ui.developer.DeveloperEnvFragment
import com.meta.box.ui.view.MNPasswordEditText
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/**
 * From the app's start: the 我的 menu's 关于我们 opens the About page with the app's version; its logo turns the
 * developer mode on and, after the logo's animation, opens the developer list, which asks for its password first.
 */
@RunWith(AppTestRunner::class)
class AboutUsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun aboutShowsTheVersionAndItsLogoOpensTheLockedDeveloperList() {
        val activity = AppStart.launchAgreed()
        MineMenu.tap(activity, R.string.about_us)
        val about = AppStart.until { activity.shown<AboutUsFragment>() }
        assertEquals("关于我们", about.requireView().findViewById<TextView>(R.id.tv_title).onScreen().text.toString())
        assertEquals("版本号：${BuildConfig.META_VERSION_NAME}", about.binding.tvVersion.onScreen().text.toString())

        about.binding.logo.tap()
        val developer = AppStart.until { activity.shown<DeveloperEnvFragment>() }
        AppStart.until { developer.requireView().findViewById<MNPasswordEditText>(R.id.vc).takeIf { it.isShown } }.onScreen()
        assertEquals(View.GONE, developer.binding.recyclerView.visibility)
    }
}
