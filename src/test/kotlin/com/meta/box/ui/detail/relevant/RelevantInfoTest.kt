package com.meta.box.ui.detail.relevant

import android.view.View
import com.meta.box.testing.AppStart.tap
import app.dialog2.SimpleListDialog
import app.navigation.GameDetailNavigator
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.detail.origin.GameDetailFragment
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/**
 * From the app's start: the detail page's "more" menu, "查看相关信息", opens the game's related info: its
 * version and developer ("来自互联网" when the backend names none); a game without a privacy page shows no link.
 */
@RunWith(AppTestRunner::class)
class RelevantInfoTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun relatedInfoShowsVersionAndDeveloper() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        GameDetailNavigator.navigateToGameDetail(main, 1002L, ResIdBean(), "com.example.game.blocks")
        val detail = AppStart.until { activity.shown<GameDetailFragment>() }
        AppStart.until { detail.binding.header.tvGameDetailName.text.toString().takeIf { it.isNotEmpty() } }

        detail.binding.ivMore.tap()
        val menu = AppStart.until { activity.shown<SimpleListDialog>() }
        val position = menu.adapter.data.indexOfFirst { it.text == "查看相关信息" }
        AppStart.until { menu.binding.rv.findViewHolderForAdapterPosition(position) }.itemView.tap()

        val info = AppStart.until { activity.shown<RelevantInfoFragment>() }
        AppStart.until { info.binding.tvVersion.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("3.0.1", info.binding.tvVersion.onScreen().text.toString())
        assertEquals("来自互联网", info.binding.tvDeveloper.onScreen().text.toString())
        AppStart.settle()
        assertEquals(View.GONE, info.binding.tvPrivateProtocol.visibility)
    }
}
