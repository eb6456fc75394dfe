package app.community

import app.editor.MainBottomNavigationItem
import androidx.navigation.fragment.findNavController
import app.repair.RepairCenter
import com.meta.box.R
import com.meta.box.data.interactor.H5PageConfigInteractor
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import com.meta.box.ui.setting.SettingFragment
import com.meta.box.ui.web.WebFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * From the app's start: with the backend's repair config locked to type 1 (community), the main screen shows only the
 * 社区 and 我的 tabs (on the first start too) and opens on 社区, whose page holds the web page of H5 config id 9.
 */
@RunWith(AppTestRunner::class)
class CommunityWebTabTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("repair" to """{"lock": true, "lockType": 1, "needReport": false, "needClientHandle": false, "banPkgList": []}"""))
    }

    @Test
    fun lockedAppOpensOnTheCommunityWebTab() {
        // The first start fetches the repair config while the main screen loads its plain tabs (its page may be built
        // before the lock comes); the page built once it has come, as back from a page opened over it, has the locked tabs.
        val activity = AppStart.launchAgreed()
        AppStart.until { RepairCenter.isRepairLocked().takeIf { it } }
        AppStart.until { activity.shown<MainFragment>() }.findNavController().navigate(R.id.settingFragment)
        AppStart.until { activity.shown<SettingFragment>() }
        activity.onBackPressedDispatcher.onBackPressed()
        val main = AppStart.until { activity.shown<MainFragment>()?.takeIf { it.isResumed } }
        val tabs = main.binding.tabLayout
        val ids = AppStart.until { (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.id }.takeIf { it.size == 2 } }
        assertEquals(listOf(MainBottomNavigationItem.COMMUNITY.itemId, MainBottomNavigationItem.MINE.itemId), ids)
        assertEquals(MainBottomNavigationItem.COMMUNITY.itemId, main.selectedItemId)

        AppStart.until { activity.shown<CommunityTabFragment>() }
        val web = AppStart.until { activity.shown<WebFragment>() }
        assertEquals(GlobalContext.get().get<H5PageConfigInteractor>().getUrl(9), web.args.url)
    }
}
