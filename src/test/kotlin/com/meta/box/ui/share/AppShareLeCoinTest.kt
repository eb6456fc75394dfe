package com.meta.box.ui.share

import app.editor.MainBottomNavigationItem
import com.meta.box.testing.AppStart.tap
import com.meta.box.R
import com.meta.box.data.interactor.ShareLeCoinInteractor
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.click
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import com.meta.box.ui.web.WebFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * From the app's start: with the share activity switched on, the 精选 tab offers sharing the app for le coins;
 * joining opens the activity's page (source 1), and the user, once joined, is not offered it again.
 */
@RunWith(AppTestRunner::class)
class AppShareLeCoinTest {
    companion object {
        private const val PAGE = "https://activity.example/share-lecoin"

        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf(
            "abtest" to """{"control_show_app_share_le_coin": "true"}""",
            "shareLeCoin" to """{"activityTemplateUrl": "$PAGE", "shareTabText": "分享赚乐币", "shareLecoinUrl": ""}"""))
    }

    @Test
    fun choiceTabOffersShareAndJoinOpensActivityPage() {
        AppStart.launchAgreed()
        AppStart.until { PandoraToggle.isShowAppShareLeCoin.takeIf { it } }
        // The main screen reads the switch as it comes up: a later start has it.
        val activity = AppStart.launch()
        val main = AppStart.until { activity.shown<MainFragment>() }
        val interactor = GlobalContext.get().get<ShareLeCoinInteractor>()
        AppStart.until { interactor.shareLeCoinInfoLiveDataPublic.value }
        val tabs = main.binding.tabLayout
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.id == MainBottomNavigationItem.EDITORS_CHOICE.itemId }.customView!!.tap()
        val dialog = AppStart.until { activity.shown<AppShareLeCoinDialog>() }
        assertFalse(interactor.isShareLeShowedToday())

        dialog.click(R.id.iv_join_btn)
        val web = AppStart.until { activity.shown<WebFragment>() }
        assertEquals("$PAGE?source=1", web.url)
        assertTrue(interactor.isShareLeCoinJoined())
    }
}
