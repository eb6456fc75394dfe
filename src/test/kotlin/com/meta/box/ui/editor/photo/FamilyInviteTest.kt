package com.meta.box.ui.editor.photo

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.family.MyFamilyMatchFragment
import app.solsanex.SolsaNexDialog
import com.meta.box.R
import com.meta.box.data.model.editor.family.RalviLiaTabItem
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.UgcSquare
import com.meta.box.ui.editor.photo.invite.SolsaNexFragment
import com.meta.box.ui.main.MainActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Job H10's invite from the app's start: the family photo page (reached as in FamilyMatchTest) shows on its my-match tab,
 * with no pair yet, an invite button; it opens the invite panel (SolsaNexDialog), whose "all" list offers the users to pair
 * with, and inviting one sends a pair application that marks the row sent.
 */
@RunWith(AppTestRunner::class)
class FamilyInviteTest {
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
                "family" to """{"matchUsers": [{"uuid": "u-ann", "nickname": "Ann", "matchStatus": 0, "gender": 2, "relation": 0}]}""",
            ))
        }
    }

    private fun FragmentActivity.follow(): Intent = AppStart.until { shadowOf(this).nextStartedActivity }

    @Test
    fun myMatchInviteSendsAPairApplication() {
        val (activity, square) = UgcSquare.open { PandoraToggle.showRalviLiaEntrance && PandoraToggle.roleFlyWheel }
        AppStart.until { square.gameAdapter.data.takeIf { it.isNotEmpty() } }
        AppStart.nextTap()
        square.gameAdapter.getOnItemClickListener()!!.onItemClick(square.gameAdapter, square.binding.root, 0)
        AppStart.settle()
        val main = AppStart.launch(Intent(activity.follow()).setClass(activity, MainActivity::class.java))
        val family = Robolectric.buildActivity(RalviLiaActivity::class.java, main.follow()).setup().visible().get()
        AppStart.settle()
        val page = AppStart.until { family.shown<FamilyMainFragment>() }
        AppStart.nextTap()
        page.binding.tabLayout.getTabAt(page.viewModel.getTabItems.indexOf(RalviLiaTabItem.MY_MATCH))!!.view.performClick()
        AppStart.settle()
        val myMatch = AppStart.until { family.shown<MyFamilyMatchFragment>() }
        AppStart.until { myMatch.binding.listEmptyInclude.root.takeIf { it.isShown } }
        AppStart.nextTap()
        myMatch.binding.listEmptyInclude.tvInvite.performClick()
        AppStart.settle()
        AppStart.until { family.shown<SolsaNexDialog>() }

        val all = AppStart.until { family.shown<SolsaNexFragment>() }
        val at = AppStart.until { all.adapter.data.indexOfFirst { it.nickName == "Ann" }.takeIf { it >= 0 } }
        all.binding.rvInvite.scrollToPosition(at)
        AppStart.settle()
        val row = AppStart.until { all.binding.rvInvite.findViewHolderForAdapterPosition(at + all.adapter.headerLayoutCount)?.itemView }
        AppStart.nextTap()
        row.findViewById<TextView>(R.id.tvHandle).performClick()
        AppStart.until { ShadowToast.getTextOfLatestToast()?.takeIf { it == family.getString(R.string.already_apply) } }
        val sent = AppStart.until { all.binding.rvInvite.findViewHolderForAdapterPosition(at + all.adapter.headerLayoutCount)?.itemView
            ?.findViewById<TextView>(R.id.tvHandle)?.takeIf { it.text.toString() == family.getString(R.string.group_pair_send) } }
        assertEquals(false, sent.isEnabled)
    }
}
