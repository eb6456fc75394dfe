package com.meta.box.ui.editor.photo

import android.widget.TextView
import com.meta.box.testing.AppStart.tap
import app.family.match.FamilySyriTorFragment
import com.meta.box.R
import com.meta.box.data.model.editor.family.FamilyMatchUser
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.FamilyPage
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast

/**
 * From the app's start: with the family photo entrance on, the UGC square's role fly wheel offers the family
 * photo entry (a /family link); it opens the family photo page (RalviLiaActivity) on its match hall, where applying to
 * pair with a user the backend turns down keeps the user with the backend's reason, and applying to one it takes marks
 * that user applied.
 */
@RunWith(AppTestRunner::class)
class FamilyMatchTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = FamilyPage.startHost("""{"matchUsers": [{"uuid": "u-ann", "nickname": "Ann", "matchStatus": 0, "gender": 2, "relation": 0},
            {"uuid": "u-bo", "nickname": "Bo", "matchStatus": 0, "gender": 1, "relation": 0, "refuse": "对方的家庭已满"}]}""")
    }

    private fun FamilySyriTorFragment.apply(name: String): TextView {
        val at = AppStart.until { adapter.data.indexOfFirst { (it as? FamilyMatchUser)?.nickname == name }.takeIf { it >= 0 } }
        AppStart.settle()
        val row = AppStart.until { binding.matchList.findViewHolderForAdapterPosition(at + adapter.headerLayoutCount)?.itemView }
        row.findViewById<TextView>(R.id.tvApply).tap()
        return row.findViewById(R.id.tvApply)
    }

    @Test
    fun squareEntryOpensTheMatchHallWhereAPairApplicationGoesOut() {
        val (family, _) = FamilyPage.open()
        val hall = AppStart.until { family.shown<FamilySyriTorFragment>() }

        val refused = hall.apply("Bo")
        AppStart.until { ShadowToast.getTextOfLatestToast()?.takeIf { it == "对方的家庭已满" } }
        assertEquals(family.getString(R.string.apply_to_be_family), refused.onScreen().text.toString())

        val applied = hall.apply("Ann")
        AppStart.until { ShadowToast.getTextOfLatestToast()?.takeIf { it == family.getString(R.string.already_apply) } }
        assertEquals(family.getString(R.string.already_apply), applied.onScreen().text.toString())
        assertEquals(false, applied.isEnabled)
    }
}
