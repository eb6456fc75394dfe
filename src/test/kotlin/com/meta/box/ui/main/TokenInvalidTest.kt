package com.meta.box.ui.main

import androidx.navigation.fragment.NavHostFragment
import com.meta.box.testing.AppStart.tap
import app.editor.MainBottomNavigationItem
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.click
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.dialog.SimpleDialogFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** From the app's start: once the account logs in on another device, the app's next request is refused and it asks to log in again. */
@RunWith(AppTestRunner::class)
class TokenInvalidTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun loginElsewhereAsksToLogInAgain() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }

        val otherDevice = Request.Builder()
            .url(System.getProperty("metabox.base.url") + "loginByAccount")
            .post("""{"account": "tester01", "password": "secret123"}""".toRequestBody("application/json".toMediaType()))
            .build()
        OkHttpClient().newCall(otherDevice).execute().use { assertEquals(200, it.code) }
        val tabs = main.binding.tabLayout
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.id == MainBottomNavigationItem.EDITORS_CHOICE.itemId }.customView!!.tap()

        val dialog = AppStart.until { activity.shown<SimpleDialogFragment>() }
        assertEquals("您的登录信息已失效，请重新登录", dialog.binding.title.text.toString())
        dialog.click(R.id.btnRight)
        val nav = AppStart.fragments(activity).filterIsInstance<NavHostFragment>().first().navController
        AppStart.until { nav.currentDestination?.id?.takeIf { it == R.id.login } }
    }
}
