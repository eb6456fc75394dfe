package com.meta.box.ui.main

import com.meta.box.R
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/**
 * From the app's start: the first launch shows no splash ad; a later cold start with the
 * splash ad switched on (A/B toggles) asks the ad SDK, which has none, and goes on to the main screen.
 */
@RunWith(AppTestRunner::class)
class SplashAdTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("abtest" to """{"control_new_control_cold_app_open_ad": "true",
            "control_new_control_cold_app_open_ad_times": "1", "control_new_control_all_ad_free_ad": "3"}"""))
    }

    @Test
    fun laterColdStartAsksForAnAdAndWithNoneGoesToTheMainScreen() {
        val first = AppStart.launchAgreed()
        AppStart.until { first.shown<MainFragment>() }
        assertNull(first.findViewById(R.id.fl_splash_ad))
        AppStart.until { PandoraToggle.newControlColdAppOpenAd.takeIf { it } }

        MainActivity.isFirstCreate = true // a new process
        val later = AppStart.launch()
        assertNotNull(later.findViewById(R.id.fl_splash_ad))
        AppStart.until { later.shown<MainFragment>() }
    }
}
