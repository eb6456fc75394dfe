package com.meta.file.core.ui

import androidx.navigation.fragment.findNavController
import app.developer.handlers.DeveloperActionHandler
import com.airbnb.mvrx.withState
import com.meta.box.R
import com.meta.box.data.model.ActionItem
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.developer.DeveloperEnvFragment
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job N6's storage analysis with the file manager toggle off (its default): the 存储空间 item only says 功能未开启. */
@RunWith(AppTestRunner::class)
class AppFileInfoToggleOffTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun storageItemIsOffByDefault() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        main.findNavController().navigate(R.id.devEnvFragment)
        val page = AppStart.until { activity.shown<DeveloperEnvFragment>() }
        val storage = AppStart.until { withState(page.viewModel) { s -> s.items.firstOrNull { it == ActionItem("存储空间", 9) } } }
        AppStart.until { com.google.gson.internal.b.a }
        DeveloperActionHandler(storage, page).invoke()

        assertEquals("功能未开启", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
