package com.meta.box.ui.realname

import android.content.Intent
import com.alipay.sdk.app.AuthTask
import com.meta.box.testing.AppStart.tap
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageInfo
import app.navigation.PkgDetailNavigator
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * From the app's start: with the remote toggle for Alipay real name on and Alipay installed, the real-name page's
 * Alipay button gets the auth request from the backend and starts the Alipay authorisation; cancelled in Alipay (the SDK's
 * 6001), the page says "授权失败" and the account stays unverified; authorised, the auth code Alipay gives goes to the backend,
 * which verifies the account with the identity behind it.
 */
@RunWith(AppTestRunner::class)
class AliPayAuthTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("abtest" to """{"control_open_alipay_realname_lock": "true"}""",
            "alipayAuths" to """{"auth-77": {"realName": "王五", "cardNo": "11010119900307001X", "age": 36}}"""))
    }

    @Test
    fun cancelledAlipayAuthorisationFailsAndAGrantedOneVerifiesTheAccount() {
        // A device with Alipay installed: its launcher activity opens alipays: links.
        val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        val launcher = ComponentName("com.eg.android.AlipayGphone", "com.alipay.mobile.quinox.SchemeLauncherActivity")
        pm.installPackage(PackageInfo().apply { packageName = launcher.packageName })
        pm.addActivityIfNotPresent(launcher)
        pm.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("alipays") })
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        AppStart.until { PandoraToggle.isOpenAlipayRealnameLock.takeIf { it } }

        PkgDetailNavigator.navigateToPkgDetail(main)
        val page = AppStart.until { activity.shown<RealNameFragment>() }
        assertTrue(page.binding.llAlipayAuthSection.isShown)
        page.binding.llRealnameQuickAuth.tap()
        val auth = AppStart.until { shadowOf(activity).nextStartedActivity }
        assertEquals(AliPayAuthActivity::class.java.name, auth.component?.className)
        assertEquals("apiname=com.alipay.account.auth&target_id=u100", auth.getStringExtra("extra_auth_info"))

        val alipayPage = Robolectric.buildActivity(AliPayAuthActivity::class.java, auth).setup().get()
        AppStart.until { alipayPage.isFinishing.takeIf { it } }
        AppStart.until { ShadowToast.getTextOfLatestToast()?.takeIf { it == "授权失败" } }
        val accounts = GlobalContext.get().get<AccountInteractor>()
        assertFalse(accounts.isRealNameVerified())

        AuthTask.nextResultStatus = "9000"
        AuthTask.nextResult = "success=true&result_code=200&auth_code=auth-77"
        page.binding.llRealnameQuickAuth.tap()
        Robolectric.buildActivity(AliPayAuthActivity::class.java, AppStart.until { shadowOf(activity).nextStartedActivity }).setup()
        AppStart.until { accounts.isRealNameVerified().takeIf { it } }
    }
}
