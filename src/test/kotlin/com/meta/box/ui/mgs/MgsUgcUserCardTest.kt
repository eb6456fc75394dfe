package com.meta.box.ui.mgs

import android.view.View
import android.widget.TextView
import app.analytics.EventCatalog
import app.dalvato.CommonDialogs
import app.mgs.dialog.UgcUserCardDialog
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.GameProcess
import com.meta.box.ui.mgs.ball.MgsFloatBallView
import core.client.MetaCore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * From the app's start: in a room, a UGC game's ball shows its maker (Bob); a tap opens his UGC player card over the running game,
 * whose follow button follows him; a tap on the card's blank part leaves it open, a tap beside it closes it, so his card opened again shows him followed.
 */
@RunWith(AppTestRunner::class)
class MgsUgcUserCardTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("ugcGameMakers" to """{"1005": "u300"}""",
            "abtest" to """{"control_open_ugc_mgs_card": "true"}""", "moreGames" to GameProcess.mgsGame))
    }

    @Test
    fun followFromTheMakersCard() {
        GameProcess.downloadAndOpen(AppStart.launchAgreed(), 1005L, "com.example.game.room")
        AppStart.until { MetaCore.get().launches.firstOrNull() }
        val windows = Shadow.extract<ShadowWindowManagerImpl>(GameProcess.start("com.example.game.room").windowManager)
        val ball = AppStart.until { windows.views.filterIsInstance<MgsFloatBallView>().firstOrNull() }
        // In a room (the game joins r1 through the provider) the ball shows the game's scene.
        val answers = GameProcess.joinRoom("com.example.game.room", "r1")
        AppStart.until { answers.firstOrNull() }
        val maker = AppStart.until { ball.findViewById<View>(R.id.clUserInfo).takeIf { it.isShown } }
        fun card(): UgcUserCardDialog {
            maker.tap()
            val card = AppStart.until { (CommonDialogs.userCardDialog as? UgcUserCardDialog)?.takeIf { it.isShowing } }
            assertEquals("Bob", card.findViewById<TextView>(R.id.tv_nickname).onScreen().text.toString())
            return card
        }
        val first = card()
        // The card's show event names the game it shows in and the game's type.
        val shown = AppStart.until { AppStart.server!!.events.firstOrNull { it.get("pd_kind")?.asString == EventCatalog.UGC_USER_CARD_SHOW.kind } }
        assertEquals("1005", shown.get("resid")?.asString)
        assertTrue(shown.has("restype"))
        assertEquals(false, first.playerInfo.isFollow)
        first.findViewById<View>(R.id.img_follow).tap()
        AppStart.until { first.playerInfo.isFollow.takeIf { it } }
        // A tap on the card's blank part (its top edge) keeps it open; one on the game below the card closes it.
        val screen = first.window!!.decorView
        val white = first.findViewById<View>(R.id.cl_player_card).onScreen()
        val at = IntArray(2).also { white.getLocationInWindow(it) }
        AppStart.nextTap()
        GameProcess.tap(screen, at[0] + white.width / 2f, at[1] + white.paddingTop / 2f)
        assertTrue(first.isShowing)
        AppStart.nextTap()
        GameProcess.tap(screen, screen.width / 2f, screen.height * 0.95f)
        assertFalse(first.isShowing)
        assertEquals(true, card().playerInfo.isFollow)
    }
}
