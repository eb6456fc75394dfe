package com.meta.box.ui.setting

import android.view.View
import com.meta.box.testing.AppStart.tap
import androidx.navigation.fragment.findNavController
import app.kv.MetaKVStore
import com.google.gson.JsonParser
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * From the main screen: the settings screen (the Mine menu's privacy item navigates to R.id.settingFragment)
 * shows the account's privacy switches from the backend; the user turns personalised recommendation and the
 * follower visibility off, and on leaving the screen the app keeps both and saves the visibility to the backend.
 */
@RunWith(AppTestRunner::class)
class PrivacySwitchTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    /** The backend's privacy switches as a later read of them shows. */
    private fun backendSwitches() = OkHttpClient().newCall(Request.Builder().url(System.getProperty("metabox.base.url") + "getPrivacySwitch").build())
        .execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject.getAsJsonObject("data") }

    @Test
    fun switchesTurnedOffAreSaved() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        main.findNavController().navigate(R.id.settingFragment)
        val settings = AppStart.until { activity.shown<SettingFragment>() }
        val follower = AppStart.until { settings.binding.slvFollowerSwitch.takeIf { it.visibility == View.VISIBLE } }
        assertTrue(follower.getSwitch().isChecked)
        // A switch row shows its switch in place of the arrow.
        assertFalse(follower.binding.ivArrow.isShown)
        val recommend = settings.binding.vRecommendSwitch.getSwitch()
        assertTrue(recommend.isChecked)

        recommend.tap()
        follower.getSwitch().tap()
        val local = GlobalContext.get().get<MetaKVStore>().localSettingsStore
        assertFalse(local.isAdRecommendToggleOn())

        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.until { activity.shown<MainFragment>() }
        assertNull(activity.shown<SettingFragment>())
        assertFalse(local.privacyUserRelation)
        assertTrue(local.privacyRecentActivity)
        val saved = AppStart.until { backendSwitches().takeIf { !it.get("followerShowSwitch").asBoolean } }
        assertTrue(saved.get("recentGamePlayShowSwitch").asBoolean)
        assertEquals("u100", saved.get("uuid").asString)
    }
}
