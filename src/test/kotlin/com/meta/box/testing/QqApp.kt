package com.meta.box.testing

import android.content.pm.PackageInfo
import androidx.fragment.app.FragmentActivity
import com.meta.box.function.oauth.QQCallbackActivity
import com.tencent.tauth.Tencent
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** QQ on the device, for the QQ sign-in jobs: its user authorises the app (the QQ SDK stand-in answers with the account). */
object QqApp {
    /**
     * QQ installed and signed in as [openId]; [tap] makes the app ask QQ, and the QQ login page it opens runs, as the app
     * starts it, until QQ's answer closes it.
     */
    fun authorise(activity: FragmentActivity, openId: String, tap: () -> Unit) {
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mobileqq" })
        Tencent.openId = openId
        Tencent.accessToken = "token-of-$openId"
        try {
            tap()
            val page = AppStart.until { shadowOf(activity).nextStartedActivity }
            assertEquals(QQCallbackActivity::class.java.name, page.component?.className)
            val qq = Robolectric.buildActivity(QQCallbackActivity::class.java, page).setup().get()
            AppStart.until { qq.isFinishing.takeIf { it } }
        } finally {
            Tencent.openId = null
            Tencent.accessToken = null
        }
    }
}
