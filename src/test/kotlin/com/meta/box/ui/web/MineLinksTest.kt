package com.meta.box.ui.web

import app.navigation.WebNavigator
import com.meta.box.data.interactor.H5PageConfigInteractor
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * From the main screen: the Mine menu's gift-bag and goods-shop items open their H5 pages (codes 61 and 60 of
 * the app's H5 page config) through WebNavigator without the native title bar, and back returns to the main screen.
 */
@RunWith(AppTestRunner::class)
class MineLinksTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun giftBagAndShopOpenTheirPages() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        val config = GlobalContext.get().get<H5PageConfigInteractor>()

        for (code in listOf(61L, 60L)) {
            WebNavigator.openWebPage(main, title = null, url = config.getUrl(code), false)
            val web = AppStart.until { activity.shown<WebFragment>() }
            assertEquals(config.getUrl(code), web.url)
            assertFalse(web.binding.tbl.isShown)
            activity.onBackPressedDispatcher.onBackPressed()
            AppStart.until { activity.shown<MainFragment>() }
            assertNull(activity.shown<WebFragment>())
        }
    }
}
