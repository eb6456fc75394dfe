package com.meta.box.testing

import android.content.ContextWrapper
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import com.meta.box.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * WeChat on the device, for the WeChat sign-in jobs, with the real WeChat SDK in the app: WeChat installed, signed with the
 * certificate the SDK checks (the SDK's own, public); [tap] makes the app ask WeChat, whose user authorises the app: WeChat
 * answers with the auth [code] over the SDK's channel, starting the app's WXEntryActivity, which runs until it closes.
 */
object WeChatApp {
    /** WeChat installed, signed with the certificate the SDK checks. */
    fun install() {
        val cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE").apply { isAccessible = true }.get(null) as String
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm"; signatures = arrayOf(Signature(cert)) })
    }

    fun authorise(code: String, tap: () -> Unit) {
        val app = RuntimeEnvironment.getApplication()
        install()
        tap()
        val ask = AppStart.until { shadowOf(app).nextStartedActivity }
        assertEquals("com.tencent.mm", ask.component?.packageName)
        val req = SendAuth.Req(ask.extras)
        val wechat = object : ContextWrapper(app) { override fun getPackageName() = "com.tencent.mm" }
        MMessageActV2.send(wechat, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp"
            bundle = Bundle().also {
                SendAuth.Resp().apply { this.code = code; state = req.state }.toBundle(it)
                it.putString("wx_token_key", "com.tencent.mm.openapi.token")
            }
        })
        val answer = AppStart.until { shadowOf(app).nextStartedActivity }
        // Started from WeChat's process: the manifest must declare the entry, exported.
        assertTrue(app.packageManager.getActivityInfo(answer.component!!, 0).exported)
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, answer).setup().get()
        AppStart.until { entry.isFinishing.takeIf { it } }
    }
}
