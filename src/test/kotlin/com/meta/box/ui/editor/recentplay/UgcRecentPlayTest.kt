package com.meta.box.ui.editor.recentplay

import androidx.core.view.isVisible
import com.meta.box.testing.AppStart.tap
import com.airbnb.mvrx.withState
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.UgcSquare
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/**
 * From the app's start: the UGC square's "recently played" header opens the page of the UGC games the account played
 * lately, and a game there opens its detail page.
 */
@RunWith(AppTestRunner::class)
class UgcRecentPlayTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf(
            "abtest" to """{"control_bottom_tab_toggle": "1,9,3", "control_open_ugc_recent_play": "true", "control_open_ugc_detail": "true",
                "control_open_ugc_detail_v2": "true"}""",
            "ugcGames" to """[{"id": 5002, "ugcGameName": "Moon Base", "userName": "Bo", "loveQuantity": 3, "gameCode": "7002", "packageName": "ugc.moon"}]""",
            "ugcRecentPlay" to """[{"gameId": 5001, "gameName": "Sky Castle", "authorNickname": "Ann", "lastPlayTime": 1765800000000, "packageName": "ugc.sky"},
                {"gameId": 5002, "gameName": "Moon Base", "authorNickname": "Bo", "lastPlayTime": 1765700000000, "packageName": "ugc.moon"}]"""))
    }

    @Test
    fun recentlyPlayedGamesShowAndOpen() {
        val (activity, square) = UgcSquare.open { PandoraToggle.openUgcRecentPlay }
        val header = AppStart.until { square.recentPlayBinding?.takeIf { it.root.isVisible } }
        header.layerMore.tap()
        val page = AppStart.until { activity.shown<UgcRecentPlayFragment>() }
        val games = AppStart.until { withState(page.viewModel) { it.list }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Sky Castle", "Moon Base"), games.map { it.gameName })

        AppStart.until { page.binding.rvUgcRecent.findViewHolderForAdapterPosition(1) }.itemView.tap()
        val detail = AppStart.until { activity.shown<UgcDetailFragmentV2>() }
        assertEquals("Moon Base", AppStart.until { detail.binding.tvGameName.text.toString().takeIf { it.isNotEmpty() } })
    }
}
