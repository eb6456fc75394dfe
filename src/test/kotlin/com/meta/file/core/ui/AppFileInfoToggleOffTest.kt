package com.meta.file.core.ui

import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.DevTools
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.developer.DeveloperEnvFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Storage analysis with the file manager toggle off (its default): the 存储空间 item only says 功能未开启. */
@RunWith(AppTestRunner::class)
class AppFileInfoToggleOffTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun storageItemIsOffByDefault() {
        val (activity, page) = DevTools.open<DeveloperEnvFragment>(R.id.devEnvFragment)
        AppStart.until { com.google.gson.internal.b.a }
        DevTools.tapItem(page, "存储空间")

        assertEquals("功能未开启", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
