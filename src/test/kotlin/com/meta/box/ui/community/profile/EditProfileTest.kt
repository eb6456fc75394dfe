package com.meta.box.ui.community.profile

import android.view.View
import com.meta.box.testing.AppStart.tap
import app.editor.MainBottomNavigationItem
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.community.homepage.TelleVioFragment
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import org.koin.core.context.GlobalContext
import com.meta.box.data.interactor.AccountInteractor

/**
 * From the app's start: the 我的 homepage's edit button opens the profile editor; a one-character nickname and one that
 * holds a phone number are refused with their tips and nothing is saved; a valid nickname and signature are saved by the
 * backend, and the homepage shows them.
 */
@RunWith(AppTestRunner::class)
class EditProfileTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            // The city list, a JSON file on a host of its own, at the address the config (TTai 10002) names.
            val cities = MockWebServer().apply { dispatcher = object : Dispatcher() { override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                """[{"name": "北京", "city": [{"name": "东城"}]}, {"name": "台湾", "city": null}, {"name": "广东", "city": [{"name": "广州"}]}]""") } }
            cities.start(InetAddress.getByName("127.0.0.1"), 0)
            AppStart.startHost(mapOf("ttai" to """[{"id": 10002, "dataType": 0, "value": "${cities.url("/city.json")}"}]"""))
        }
    }

    @Test
    fun nicknameRulesAndSave() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        val tabs = main.binding.tabLayout
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.id == MainBottomNavigationItem.MINE.itemId }.customView!!.tap()
        val mine = AppStart.until { activity.shown<TelleVioFragment>()?.takeIf { it.viewModel.homepageInfoData.value != null } }
        mine.binding.root.findViewById<View>(R.id.tv_edit).tap()

        val edit = AppStart.until { activity.shown<EditProfileFragment>() }
        assertEquals("Tester", edit.binding.etUserName.onScreen().text.toString())
        ShadowToast.reset()
        edit.binding.etUserName.setText("T")
        edit.binding.tvUserMessageSave.tap()
        assertEquals(1, ShadowToast.shownToastCount())
        edit.binding.etUserName.setText("Call 13800138000")
        edit.binding.tvUserMessageSave.tap()
        assertEquals(activity.getString(R.string.user_message_name_phone_number), ShadowToast.getTextOfLatestToast())
        assertTrue(edit.isResumed)
        // The picker shows the server's city list; a province sent without cities leaves the cities of the provinces after it in place.
        AppStart.until { edit.cityPicker }.run { setSelectOptions(2, 0); returnData() }
        AppStart.settle()
        assertEquals("广东 广州", edit.binding.rlUserCity.getDescView().onScreen().text.toString())

        edit.binding.etUserName.setText("Runner Tess")
        edit.binding.etUserIntro.setText("Blue roofs only.")
        edit.binding.tvUserMessageSave.tap()
        assertEquals("资料保存成功", AppStart.until { ShadowToast.getTextOfLatestToast()?.takeIf { it == "资料保存成功" } })
        assertEquals("Runner Tess", GlobalContext.get().get<AccountInteractor>().userInfoData.value?.nickname)
        // Back on the main screen, the 我的 tab again.
        val mainAgain = AppStart.until { activity.shown<MainFragment>()?.takeIf { it.isResumed } }
        val tabsAgain = mainAgain.binding.tabLayout
        (0 until tabsAgain.tabCount).map { tabsAgain.getTabAt(it)!! }.first { it.id == MainBottomNavigationItem.MINE.itemId }.customView!!.tap()
        val back = AppStart.until { AppStart.fragments(activity).filterIsInstance<TelleVioFragment>().firstOrNull { it.isResumed } }
        // The homepage as the pull-down refresh loads it again from the backend.
        back.refreshData(true)
        AppStart.until { back.binding.header.tvNickname.text.toString().takeIf { it == "Runner Tess" } }
        assertEquals("Blue roofs only.", back.binding.header.tvSignature.onScreen().text.toString())
    }
}
