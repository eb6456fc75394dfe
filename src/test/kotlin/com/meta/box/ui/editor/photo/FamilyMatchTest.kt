package com.meta.box.ui.editor.photo

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.family.match.FamilySyriTorFragment
import com.meta.box.R
import com.meta.box.data.model.editor.family.FamilyMatchUser
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.UgcSquare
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
 * Job H10 from the app's start: with the family photo entrance on, the UGC square's role fly wheel offers the family
 * photo entry (a /family link); it opens the family photo page (RalviLiaActivity) on its match hall, where applying to
 * pair with a user the backend turns down keeps the user with the backend's reason, and applying to one it takes marks
 * that user applied.
 */
@RunWith(AppTestRunner::class)
class FamilyMatchTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() {
            // A returning user: an earlier start cached the A/B config (Pandora's store) with the family entrance on. The app
            // reads the entrance once per start (RalviLiaInteractor.isEnabled, first at the IM start-up), before this start's
            // fetch answers, so a first start never shows it.
            MMKV.mmkvWithID("pandora_cache").encode("key_abtest_list",
                """{"control_show_ralvi_lia_entrance": {"vid": "1", "val": "true", "is_new_member_day": false, "has_join": 1}}""")
            AppStart.startHost(mapOf(
                "abtest" to """{"control_bottom_tab_toggle": "1,9,3", "control_show_ralvi_lia_entrance": "true",
                    "control_role_fly_wheel": "true"}""",
                "uniOperation" to """{"4": [{"uniqueCode": "f1", "name": "Family photo", "jumpType": 8, "param1": "app://link/family/syritor"}]}""",
                "family" to """{"matchUsers": [{"uuid": "u-ann", "nickname": "Ann", "matchStatus": 0, "gender": 2, "relation": 0},
                    {"uuid": "u-bo", "nickname": "Bo", "matchStatus": 0, "gender": 1, "relation": 0, "refuse": "对方的家庭已满"}]}""",
            ))
        }
    }

    private fun FragmentActivity.follow(): Intent = AppStart.until { shadowOf(this).nextStartedActivity }

    private fun FamilySyriTorFragment.apply(name: String): TextView {
        val at = AppStart.until { adapter.data.indexOfFirst { (it as? FamilyMatchUser)?.nickname == name }.takeIf { it >= 0 } }
        AppStart.settle()
        val row = AppStart.until { binding.matchList.findViewHolderForAdapterPosition(at + adapter.headerLayoutCount)?.itemView }
        AppStart.nextTap()
        row.findViewById<TextView>(R.id.tvApply).performClick()
        AppStart.settle()
        return row.findViewById(R.id.tvApply)
    }

    @Test
    fun squareEntryOpensTheMatchHallWhereAPairApplicationGoesOut() {
        val (activity, square) = UgcSquare.open { PandoraToggle.showRalviLiaEntrance && PandoraToggle.roleFlyWheel }
        AppStart.until { square.gameAdapter.data.takeIf { it.isNotEmpty() } }
        AppStart.nextTap()
        square.gameAdapter.getOnItemClickListener()!!.onItemClick(square.gameAdapter, square.binding.root, 0)
        AppStart.settle()
        val main = AppStart.launch(Intent(activity.follow()).setClass(activity, MainActivity::class.java))
        val photo = main.follow()
        assertEquals(RalviLiaActivity::class.java.name, photo.component?.className)
        val family = Robolectric.buildActivity(RalviLiaActivity::class.java, photo).setup().visible().get()
        AppStart.settle()
        AppStart.until { family.shown<FamilyMainFragment>() }
        val hall = AppStart.until { family.shown<FamilySyriTorFragment>() }

        val refused = hall.apply("Bo")
        AppStart.until { ShadowToast.getTextOfLatestToast()?.takeIf { it == "对方的家庭已满" } }
        assertEquals(family.getString(R.string.apply_to_be_family), refused.text.toString())

        val applied = hall.apply("Ann")
        AppStart.until { ShadowToast.getTextOfLatestToast()?.takeIf { it == family.getString(R.string.already_apply) } }
        assertEquals(family.getString(R.string.already_apply), applied.text.toString())
        assertEquals(false, applied.isEnabled)
    }
}
