package com.meta.box.ui.editor.photo

import android.view.View
import com.meta.box.testing.AppStart.tap
import android.widget.TextView
import bratavel.message.PairMessageDialog
import bratavel.message.PairMessageListFragment
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.click
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.FamilyPage
import com.meta.box.ui.editor.photo.message.FamilyPariMessageRefuseDialog
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Pair messages from the app's start: the family photo page (reached from the UGC square's role fly wheel, as in
 * FamilyMatchTest) opens its pair messages from the notice icon; of the applications others sent, one is agreed to at once
 * and one refused after the refuse dialog's confirmation, and each row then shows its new state; scrolled to its end, the
 * inbox lists the next page.
 */
@RunWith(AppTestRunner::class)
class FamilyPairMessageTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = FamilyPage.startHost("""{"messages": [{"uuid": "u-ann", "nickname": "Ann", "askStatus": 0, "inviteStatus": 1, "relation": 0},
            {"uuid": "u-bo", "nickname": "Bo", "askStatus": 0, "inviteStatus": 1, "relation": 1}${(3..21).joinToString("") {
                """, {"uuid": "u-$it", "nickname": "Fan $it", "askStatus": 0, "inviteStatus": 1, "relation": 0}""" }}]}""")
    }

    private fun PairMessageListFragment.row(name: String): View {
        val at = AppStart.until { adapter.data.indexOfFirst { it.nickname == name }.takeIf { it >= 0 } }
        getBinding3().ryGroupPair.scrollToPosition(at)
        AppStart.settle()
        return AppStart.until { getBinding3().ryGroupPair.findViewHolderForAdapterPosition(at)?.itemView }
    }

    private fun View.tap(id: Int) {
        findViewById<View>(id).tap()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun noticeOpensPairMessagesWhereOneIsAgreedAndOneRefused() {
        val (family, page) = FamilyPage.open()
        page.binding.root.tap(R.id.ivNotice)
        val inbox = AppStart.until { family.shown<PairMessageDialog>() }.pages[0]

        val ann = inbox.row("Ann")
        assertEquals(family.getString(R.string.group_pair_message_ask), ann.text(R.id.tv_message_status))
        ann.tap(R.id.tv_agree_change)
        AppStart.until { inbox.row("Ann").takeIf { it.text(R.id.tv_agree_change) == family.getString(R.string.friend_has_agree) } }
        assertEquals(family.getString(R.string.group_pair_message_agree), inbox.row("Ann").text(R.id.tv_message_status))

        inbox.row("Bo").tap(R.id.img_group_message_delete)
        val refuse = AppStart.until { family.shown<FamilyPariMessageRefuseDialog>() }
        assertEquals(family.getString(R.string.group_pair_refuse_tips), refuse.dialog!!.findViewById<TextView>(R.id.tv_desc).onScreen().text.toString())
        refuse.click(R.id.tv_confirm)
        AppStart.until { inbox.row("Bo").takeIf { it.text(R.id.tv_message_status) == family.getString(R.string.group_pair_message_refuse) } }

        // 21 applications: a page of 20, and the 21st comes when the list is scrolled to its end.
        inbox.row("Fan 20")
        inbox.getBinding3().ryGroupPair.let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        AppStart.settle()
        assertEquals("Fan 21", inbox.row("Fan 21").text(R.id.tv_user))
    }
}
