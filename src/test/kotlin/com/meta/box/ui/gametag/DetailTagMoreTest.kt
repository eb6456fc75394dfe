package com.meta.box.ui.gametag

import app.navigation.GameDetailNavigator
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.tap
import com.meta.box.R
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.detail.inout.GameDetailInOutFragment
import com.meta.box.ui.main.MainFragment
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/**
 * From the app's start: the in/out detail page of a TS game (TS recommend toggle on) recommends its tag's games, and
 * the recommend's "more" opens that tag's game list.
 */
@RunWith(AppTestRunner::class)
class DetailTagMoreTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf(
            "abtest" to """{"control_use_unified_game_detail": "true", "control_open_ts_recommend_list": "true"}""",
            "moreGames" to """[{"id": 1006, "packageName": "com.example.game.harbortales", "appName": "Harbor Tales", "displayName": "Harbor Tales",
                "iconUrl": "http://127.0.0.1/icons/1006.png", "briefIntro": "", "description": "Chess by the sea.", "rating": 3.0,
                "appVersionName": "1.0", "appVersionCode": 1, "fileSize": 1048576, "appDownCount": 1, "commentCount": 0, "resType": "METAVERSE",
                "cdnUrl": "http://127.0.0.1/apk/1006.apk", "tagList": ["board"], "imageUrls": []}]""",
        ))
    }

    @Test
    fun recommendMoreOpensTagList() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        AppStart.until { PandoraToggle.isOpenTSRecommendList.takeIf { it && PandoraToggle.isUseUnifiedGameDetail } }
        GameDetailNavigator.navigateToGameDetail(main, 1006L, ResIdBean(), "com.example.game.harbortales")
        val detail = AppStart.until { activity.shown<GameDetailInOutFragment>() }
        val more = AppStart.until { detail.binding.pager2.findViewById<View>(R.id.tsMore)?.takeIf { it.isShown } }
        more.tap()
        val list = AppStart.until { activity.shown<TagGameListFragment>() }
        assertEquals(listOf("Quiet Chess", "Harbor Tales"), AppStart.until { list.gameListAdapter.data.map { it.name }.takeIf { it.isNotEmpty() } })
        // Its rows are laid out on the page.
        AppStart.until { list.binding.recyclerView.findViewHolderForAdapterPosition(0) }.itemView.onScreen()
    }
}
