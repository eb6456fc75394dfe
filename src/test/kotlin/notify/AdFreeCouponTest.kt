package notify

import android.content.ClipData
import com.meta.box.testing.AppStart.tap
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.core.view.children
import app.editor.MainBottomNavigationItem
import app.kv.MetaKVStore
import com.meta.box.R
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.click
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.lecode.GiveAdFreeView
import com.meta.box.ui.lecode.ToastView
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/**
 * From the app's start: with the le-code toggle on, a le code for ad-free coupons copied to the clipboard is read
 * when the user opens a page (the 我的 tab); the backend names its coupons and the app offers them (X3). Receiving uses
 * the code: the backend grants its three coupons, which the app shows and counts; the same code copied again is
 * refused, as it was taken, and the count stays.
 */
@RunWith(AppTestRunner::class)
class AdFreeCouponTest {
    companion object {
        private const val CODE = "免广告券口令 8A3K"

        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf(
            "abtest" to """{"control_open_read_le_code": "true"}""",
            "leCodes" to """{"$CODE": {"bizCode": "le_pwd_ad_pass", "lePwdToken": "t-8A3K",
                "data": "{\"giveNum\": 3, \"validityHours\": 24, \"biz\": \"ad_pass\"}"}}"""))
    }

    @Test
    fun copiedCodeGrantsItsCouponsOnce() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        AppStart.until { PandoraToggle.isOpenReadLeCode.takeIf { it } }
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("", CODE))
        val tabs = main.binding.tabLayout
        fun tab(item: MainBottomNavigationItem) = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.id == item.itemId }.customView!!.tap()
        tab(MainBottomNavigationItem.MINE)
        val dialog = AppStart.until { activity.shown<AdFreeCouponDialog>() }
        assertEquals("X3", dialog.binding.tvCouponNum.text.toString())
        assertEquals("", clipboard.primaryClip!!.getItemAt(0).text.toString())

        dialog.click(R.id.btn_receive)
        fun shown(type: Class<out View>) = AppStart.until {
            WindowManagerGlobal.getInstance().windowViews.filterIsInstance<ViewGroup>().flatMap { it.children.toList() }.firstOrNull { type.isInstance(it) }
        }
        assertEquals("免广告券+3", shown(GiveAdFreeView::class.java).findViewById<TextView>(R.id.tv_receive_num).text.toString())
        val coupons = GlobalContext.get().get<MetaKVStore>().userZalsaRexKV
        AppStart.until { coupons.getAdFreeCouponCountOneDay().takeIf { it == 3 } }

        clipboard.setPrimaryClip(ClipData.newPlainText("", CODE))
        tabs.getTabAt(0)!!.customView!!.tap()
        tab(MainBottomNavigationItem.MINE)
        AppStart.until { activity.shown<AdFreeCouponDialog>()?.takeIf { it !== dialog } }!!.click(R.id.btn_receive)
        assertEquals("已经被领取过了", shown(ToastView::class.java).findViewById<TextView>(R.id.tv_message).text.toString())
        assertEquals(3, coupons.getAdFreeCouponCountOneDay())
    }
}
