package com.meta.box.ui.editor.photo

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import bratavel.message.PairMessageDialog
import bratavel.message.PairMessageListFragment
import com.meta.box.R
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.click
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.UgcSquare
import com.meta.box.ui.editor.photo.message.FamilyPariMessageRefuseDialog
import com.meta.box.ui.main.MainActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Job H10's pair messages from the app's start: the family photo page (reached from the UGC square's role fly wheel, as in
 * FamilyMatchTest) opens its pair messages from the notice icon; of the applications others sent, one is agreed to at once
 * and one refused after the refuse dialog's confirmation, and each row then shows its new state.
 */
@RunWith(AppTestRunner::class)
class FamilyPairMessageTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            MMKV.mmkvWithID("pandora_cache").encode("key_abtest_list",
                """{"control_show_ralvi_lia_entrance": {"vid": "1", "val": "true", "is_new_member_day": false, "has_join": 1}}""")
            AppStart.startHost(mapOf(
                "abtest" to """{"control_bottom_tab_toggle": "1,9,3", "control_show_ralvi_lia_entrance": "true",
                    "control_role_fly_wheel": "true"}""",
                "uniOperation" to """{"4": [{"uniqueCode": "f1", "name": "Family photo", "jumpType": 8, "param1": "app://link/family/syritor"}]}""",
                "family" to """{"messages": [{"uuid": "u-ann", "nickname": "Ann", "askStatus": 0, "inviteStatus": 1, "relation": 0},
                    {"uuid": "u-bo", "nickname": "Bo", "askStatus": 0, "inviteStatus": 1, "relation": 1}]}""",
            ))
        }
    }

    private fun FragmentActivity.follow(): Intent = AppStart.until { shadowOf(this).nextStartedActivity }

    private fun PairMessageListFragment.row(name: String): View {
        val at = AppStart.until { adapter.data.indexOfFirst { it.nickname == name }.takeIf { it >= 0 } }
        getBinding3().ryGroupPair.scrollToPosition(at)
        AppStart.settle()
        return AppStart.until { getBinding3().ryGroupPair.findViewHolderForAdapterPosition(at)?.itemView }
    }

    private fun View.tap(id: Int) {
        AppStart.nextTap()
        findViewById<View>(id).performClick()
        AppStart.settle()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun noticeOpensPairMessagesWhereOneIsAgreedAndOneRefused() {
        val (activity, square) = UgcSquare.open { PandoraToggle.showRalviLiaEntrance && PandoraToggle.roleFlyWheel }
        AppStart.until { square.gameAdapter.data.takeIf { it.isNotEmpty() } }
        AppStart.nextTap()
        square.gameAdapter.getOnItemClickListener()!!.onItemClick(square.gameAdapter, square.binding.root, 0)
        AppStart.settle()
        val main = AppStart.launch(Intent(activity.follow()).setClass(activity, MainActivity::class.java))
        val family = Robolectric.buildActivity(RalviLiaActivity::class.java, main.follow()).setup().visible().get()
        AppStart.settle()
        val page = AppStart.until { family.shown<FamilyMainFragment>() }
        page.binding.root.tap(R.id.ivNotice)
        val inbox = AppStart.until { family.shown<PairMessageDialog>() }.pages[0]

        val ann = inbox.row("Ann")
        assertEquals(family.getString(R.string.group_pair_message_ask), ann.text(R.id.tv_message_status))
        ann.tap(R.id.tv_agree_change)
        AppStart.until { inbox.row("Ann").takeIf { it.text(R.id.tv_agree_change) == family.getString(R.string.friend_has_agree) } }
        assertEquals(family.getString(R.string.group_pair_message_agree), inbox.row("Ann").text(R.id.tv_message_status))

        inbox.row("Bo").tap(R.id.img_group_message_delete)
        val refuse = AppStart.until { family.shown<FamilyPariMessageRefuseDialog>() }
        assertEquals(family.getString(R.string.group_pair_refuse_tips), refuse.dialog!!.findViewById<TextView>(R.id.tv_desc).text.toString())
        refuse.click(R.id.tv_confirm)
        AppStart.until { inbox.row("Bo").takeIf { it.text(R.id.tv_message_status) == family.getString(R.string.group_pair_message_refuse) } }
    }
}
