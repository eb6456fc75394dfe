package com.meta.box.ui.detail.brief

import app.navigation.GameDetailNavigator
import com.meta.box.testing.AppStart.tap
import com.meta.box.R
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.detail.inout.GameDetailInOutFragment
import com.meta.box.ui.main.MainFragment
import com.meta.box.ui.view.PageMoreTextView
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * The brief, from the app's start: on the in/out detail page (unified detail on) a description longer than its
 * room shows cut short ("… 全文"); a tap on it opens the whole brief (TalvoDorDialog). Native graphics: the legacy
 * text layout puts any text on one line, so nothing would ever be cut.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TalvoDorDialogTest {
    companion object {
        val LONG = "Chapter after chapter of a long saga at sea. ".repeat(60).trim()

        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf(
            "abtest" to """{"control_use_unified_game_detail": "true"}""",
            "moreGames" to """[{"id": 1007, "packageName": "com.example.game.saga", "appName": "Long Saga", "displayName": "Long Saga",
                "iconUrl": "http://127.0.0.1/icons/1007.png", "briefIntro": "", "description": "$LONG", "rating": 4.0,
                "appVersionName": "1.0", "appVersionCode": 1, "fileSize": 1048576, "appDownCount": 1, "commentCount": 0,
                "cdnUrl": "http://127.0.0.1/apk/1007.apk", "tagList": [], "imageUrls": []}]""",
        ))
    }

    @Test
    fun cutBriefOpensInFull() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        AppStart.until { PandoraToggle.isUseUnifiedGameDetail.takeIf { it } }
        GameDetailNavigator.navigateToGameDetail(main, 1007L, ResIdBean(), "com.example.game.saga")
        val detail = AppStart.until { activity.shown<GameDetailInOutFragment>() }
        val desc = AppStart.until {
            detail.binding.pager2.findViewById<PageMoreTextView>(R.id.ftv_game_detail_desc)?.takeIf { it.hasEllipsize }
        }
        assert(desc.onScreen().text.endsWith("... 全文"))
        desc.tap()
        val brief = AppStart.until { activity.shown<TalvoDorDialog>() }
        assertEquals(LONG, brief.binding.tvBrief.onScreen().text.toString())
    }
}
