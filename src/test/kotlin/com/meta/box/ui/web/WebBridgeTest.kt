package com.meta.box.ui.web

import app.navigation.WebNavigator
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import jsbridge.JsBridgeApi
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CompletableFuture

/**
 * From the main screen: a web page opened through WebNavigator gets the app's bridge ("MetaX") on its WebView;
 * the page's calls to the bridge's exec answer (the signed-in uuid; the native title bar hidden and read back), an unknown
 * method gets 404, a call without a method name is refused with error 10004, and arguments that are no JSON array get error 500. Robolectric's WebView runs no JavaScript, so the calls go to
 * the registered bridge object with the page's arguments, from a thread of their own as the WebView's bridge calls come.
 */
@RunWith(AppTestRunner::class)
class WebBridgeTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    /** The bridge's answer to [method] with [args], while the app's main thread runs on. */
    private fun JsBridgeApi.call(method: String?, vararg args: Any?): JSONObject {
        val answer = CompletableFuture.supplyAsync { exec(method, JSONArray(args).toString()) }
        return JSONObject(AppStart.until { answer.getNow(null) })
    }

    @Test
    fun pageCallsTheBridge() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        WebNavigator.openWebPage(main, title = "活动", url = "about:blank")
        val web = AppStart.until { activity.shown<WebFragment>() }
        val webView = shadowOf(web.webView)
        assertEquals("about:blank", web.url)
        assertEquals("活动", web.binding.tbl.getTitleView().text.toString())
        val bridge = webView.getJavascriptInterface("MetaX") as JsBridgeApi

        val uuid = bridge.call("getUserUUID")
        assertEquals(200, uuid.getInt("code"))
        assertEquals("u100", uuid.getString("data"))

        assertTrue(web.binding.tbl.isShown)
        assertEquals(200, bridge.call("setNativeTitleShow", false).getInt("code"))
        assertFalse(web.binding.tbl.isShown)
        assertFalse(bridge.call("isNativeTitleShow").getBoolean("data"))

        assertEquals(404, bridge.call("noSuchMethod").getInt("code"))
        val noMethod = bridge.call("")
        assertEquals(10004, noMethod.getInt("code"))
        assertEquals("params methodName not exist", noMethod.getString("msg"))
        val objectArgs = CompletableFuture.supplyAsync { bridge.exec("getUserUUID", "{}") }
        assertEquals(500, JSONObject(AppStart.until { objectArgs.getNow(null) }).getInt("code"))
    }
}
