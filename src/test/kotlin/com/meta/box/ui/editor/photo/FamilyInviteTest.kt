package com.meta.box.ui.editor.photo

import android.widget.TextView
import com.meta.box.testing.AppStart.tap
import app.family.MyFamilyMatchFragment
import app.solsanex.SolsaNexDialog
import com.meta.box.R
import com.meta.box.data.model.editor.family.RalviLiaTabItem
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.FamilyPage
import com.meta.box.ui.editor.photo.invite.SolsaNexFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/**
 * Invite from the app's start: the family photo page (reached as in FamilyMatchTest) shows on its my-match tab,
 * with no pair yet, an invite button; it opens the invite panel (SolsaNexDialog), whose "all" list offers the users to pair
 * with, and inviting one sends a pair application that marks the row sent; the panel's close icon closes it.
 */
@RunWith(AppTestRunner::class)
class FamilyInviteTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = FamilyPage.startHost("""{"matchUsers": [{"uuid": "u-ann", "nickname": "Ann", "matchStatus": 0, "gender": 2, "relation": 0}]}""")
    }

    @Test
    fun myMatchInviteSendsAPairApplication() {
        val (family, page) = FamilyPage.open()
        page.binding.tabLayout.getTabAt(page.viewModel.getTabItems.indexOf(RalviLiaTabItem.MY_MATCH))!!.view.tap()
        val myMatch = AppStart.until { family.shown<MyFamilyMatchFragment>() }
        AppStart.until { myMatch.binding.listEmptyInclude.root.takeIf { it.isShown } }
        myMatch.binding.listEmptyInclude.tvInvite.tap()
        val panel = AppStart.until { family.shown<SolsaNexDialog>() }

        val all = AppStart.until { family.shown<SolsaNexFragment>() }
        val at = AppStart.until { all.adapter.data.indexOfFirst { it.nickName == "Ann" }.takeIf { it >= 0 } }
        all.binding.rvInvite.scrollToPosition(at)
        AppStart.settle()
        val row = AppStart.until { all.binding.rvInvite.findViewHolderForAdapterPosition(at + all.adapter.headerLayoutCount)?.itemView }
        row.findViewById<TextView>(R.id.tvHandle).tap()
        AppStart.until { ShadowToast.getTextOfLatestToast()?.takeIf { it == family.getString(R.string.already_apply) } }
        val sent = AppStart.until { all.binding.rvInvite.findViewHolderForAdapterPosition(at + all.adapter.headerLayoutCount)?.itemView
            ?.findViewById<TextView>(R.id.tvHandle)?.takeIf { it.text.toString() == family.getString(R.string.group_pair_send) } }
        assertEquals(false, sent.isEnabled)
        // The panel's close icon shows, and closes it.
        assertNotNull("the close icon's image", panel.binding.closeIcon.onScreen().drawable)
        panel.binding.closeIcon.tap()
        AppStart.until { panel.takeIf { family.shown<SolsaNexDialog>() == null } }
    }
}
