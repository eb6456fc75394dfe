package com.meta.box.ui.web

import app.gamedetail.OpenGameRoomClickListener
import com.meta.box.testing.AppStart.tap
import app.navigation.GameDetailNavigator
import com.meta.box.R
import com.meta.box.data.interactor.H5PageConfigInteractor
import com.meta.box.data.interactor.UserPrivilegeInteractor
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.click
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.detail.origin.GameDetailFragment
import com.meta.box.ui.detail.room2.TSGameRoomDialog
import com.meta.box.ui.detail.room2.TSGameRoomFragment
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * From the app's start, with private rooms on: a non-member's VIP room asks for membership (the game's team rooms, reached from its
 * detail page); its done opens the member center, the H5 page of code 55 with the page's own parameters (translucent
 * top, the regular member tab) in WebFragment without the native title bar. Nothing is paid: back from the page the
 * user is still no member, and the VIP room asks again.
 */
@RunWith(AppTestRunner::class)
class MemberCenterTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("abtest" to """{"control_open_ts_private_room_toggle": "true"}"""))
    }

    @Test
    fun vipDialogOpensMemberCenterAndMembershipStaysUnpaid() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        GameDetailNavigator.navigateToGameDetail(main, 1003L, ResIdBean(), "com.example.game.chess")
        val detail = AppStart.until { activity.shown<GameDetailFragment>() }
        OpenGameRoomClickListener(1003L, detail, "Quiet Chess").invoke(detail.binding.bottomBar.includePrinoRa.rootView)
        val rooms = AppStart.until { activity.shown<TSGameRoomFragment>() }

        fun askVip(): TSGameRoomDialog {
            rooms.headerBinding.tvCreateVipRoom.tap()
            return AppStart.until { activity.shown<TSGameRoomDialog>() }
        }
        askVip().click(R.id.tv_done)
        val web = AppStart.until { activity.shown<WebFragment>() }
        val memberCenter = GlobalContext.get().get<H5PageConfigInteractor>().getUrl(55L)
        assertEquals("$memberCenter&isTranslucentTop=true&type=1", web.url)
        assertFalse(web.binding.tbl.isShown)

        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.until { activity.shown<TSGameRoomFragment>() }
        assertNull(activity.shown<WebFragment>())
        val privilege = GlobalContext.get().get<UserPrivilegeInteractor>()
        assertFalse(privilege.isMemberValid())
        assertEquals(activity.getString(R.string.operate_ts_room_dialog_vip_create_title), askVip().binding.tvTitle.text.toString())
    }
}
