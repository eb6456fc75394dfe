package com.meta.box.ui.main

import android.content.Intent
import android.net.Uri
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.detail.origin.GameDetailFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/** MainActivity's deep links (MetaDeepLink): a game's link opens its detail page once the main screen is there. */
@RunWith(AppTestRunner::class)
class DeepLinkTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun gameDeepLinkOpensTheGamesDetail() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("app://link/detail/game?key_game_id=1002"))
            .setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        val activity = AppStart.launchAgreed(intent)
        val detail = AppStart.until { activity.shown<GameDetailFragment>() }
        AppStart.until { detail.binding.header.tvGameDetailName.text.toString().takeIf { it.isNotEmpty() } }
        assertEquals("Block Town", detail.binding.header.tvGameDetailName.text.toString())
    }
}
