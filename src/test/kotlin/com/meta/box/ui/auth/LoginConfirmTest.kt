package com.meta.box.ui.auth

import android.os.Bundle
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.AppStart.onScreen
import app.fetch.TextFetcher
import app.scan.ScanSource
import com.meta.box.data.interactor.MetaConfigInteractor
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowToast

/**
 * From the app's start as the stand-in's account: a code scanned from the home tab's scan (its result handed
 * back as the scan screen hands it; Robolectric has no camera) that stands for another device's login opens the
 * confirm page with that device's tips, and confirming closes it; an unknown code gets the backend's refusal as a toast.
 */
@RunWith(AppTestRunner::class)
class LoginConfirmTest {
    companion object {
        private const val CODE = "https://sso.portal-one.example/q/pc-7f3a"

        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("qrLogins" to """{"$CODE": "电脑端登录"}"""))
    }

    private fun scanned(main: MainFragment, text: String) {
        val result = runBlocking { GlobalContext.get().get<MetaConfigInteractor>().qrCodeDecode(TextFetcher { text }, ScanSource.SCAN) }
        main.parentFragmentManager.setFragmentResult("key_request_scan_qrcode.from.home", Bundle().apply {
            putString("scan.result.request.entry", "key_request_scan_qrcode.from.home")
            putBundle("scan.result.request.data", Bundle.EMPTY)
            putSerializable("scan.result", result)
        })
        AppStart.settle()
    }

    @Test
    fun scannedLoginIsConfirmed() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }

        scanned(main, "https://sso.portal-one.example/q/unknown")
        AppStart.until { ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() } }
        assertEquals("二维码无效", ShadowToast.getTextOfLatestToast())

        scanned(main, CODE)
        val confirm = AppStart.until { activity.shown<LoginConfirmFragment>() }
        AppStart.until { confirm.binding.loginTitleConfirm.takeIf { it.isEnabled } }
        assertEquals("电脑端登录", confirm.binding.tvTips.onScreen().text.toString())
        confirm.binding.loginTitleConfirm.tap()
        AppStart.until { activity.shown<MainFragment>()?.takeIf { activity.shown<LoginConfirmFragment>() == null } }
    }
}
