package com.meta.box.ui.main

import com.meta.box.R
import com.meta.box.data.interactor.UserPrivilegeInteractor
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import privilege.UserPrivilegeTask

/** Job A2 for an ad-free member: with the splash ad switched on, a member whose privileges hold the ad-free entry starts without it. */
@RunWith(AppTestRunner::class)
class SplashAdFreeTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf(
            "abtest" to """{"control_new_control_cold_app_open_ad": "true", "control_new_control_cold_app_open_ad_times": "1",
                "control_new_control_all_ad_free_ad": "3", "control_ad_remove_status": "true"}""",
            "members" to """[{"status": 1, "type": 3, "startTime": 0, "endTime": 4102444800, "level": 1}]""",
            "privilege" to """{"adList": ["128"]}"""))
    }

    @Test
    fun memberStartsWithoutTheSplashAd() {
        val first = AppStart.launchAgreed()
        AppStart.until { first.shown<MainFragment>() }
        AppStart.until { PandoraToggle.isAdRemoveStatus.takeIf { it } }
        // As after a purchase: the app fetches the account's membership and privileges.
        runBlocking { UserPrivilegeTask.getInstance()!!.fetchPrivilege("") }
        val privileges = GlobalContext.get().get<UserPrivilegeInteractor>()
        AppStart.until { privileges.isSplashAdFree(null).takeIf { it } }

        MainActivity.isFirstCreate = true // a new process
        val later = AppStart.launch()
        AppStart.until { later.shown<MainFragment>() }
        assertNull(later.findViewById(R.id.fl_splash_ad))
    }
}
