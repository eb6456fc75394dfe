package com.meta.box.function.ad.receiver

import android.content.Context
import android.content.Intent
import app.kv.MetaKVStore
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.GameProcess
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Ad operations from a game: once the game runs in its own process, the app listens there for the game's
 * "<package>mpg.ad.operation" broadcasts; with personal ad recommendation under remote control, the game turns the setting
 * off and on again (operation 100). An operation under another package's action changes nothing.
 */
@RunWith(AppTestRunner::class)
class GameAdOperationTest {
    companion object {
        private const val PKG = "com.example.game.chess"

        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("abtest" to """{"control_ad_recommend_personal": "true"}"""))
    }

    @Test
    fun gameTurnsPersonalAdsOffAndOnOtherPackageIgnored() {
        AppStart.launchAgreed()
        GameProcess.ownProcess(PKG)
        GameProcess.start(PKG)
        val listening = shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers.filter { it.broadcastReceiver === MpgAdCommReceiver }
        assertEquals(listOf(PKG + "mpg.ad.operation"), listening.map { it.intentFilter.getAction(0) })
        assertEquals(listOf(Context.RECEIVER_NOT_EXPORTED), listening.map { it.flags and Context.RECEIVER_NOT_EXPORTED })

        // Delivered as Android does in the game's process, to the game's own context.
        val game = GameProcess.GameApp(RuntimeEnvironment.getApplication(), PKG)
        fun operation(action: String, open: Boolean) = MpgAdCommReceiver.onReceive(game,
            Intent(action).putExtra("mpg_cm_ad_operation_type", 100).putExtra("extra_personal_recommend_ad", open))
        val settings = GlobalContext.get().get<MetaKVStore>().localSettingsStore
        operation(PKG + "mpg.ad.operation", false)
        assertEquals(false, settings.adRecommendToggle)
        operation("com.example.othermpg.ad.operation", true)
        assertEquals(false, settings.adRecommendToggle)
        operation(PKG + "mpg.ad.operation", true)
        assertEquals(true, settings.adRecommendToggle)
    }
}
