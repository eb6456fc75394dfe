package com.meta.box.testing

import android.content.Intent
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppStart.tap
import com.meta.box.ui.editor.photo.FamilyMainFragment
import com.meta.box.ui.editor.photo.RalviLiaActivity
import com.meta.box.ui.main.MainActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The way to the family photo page that the family photo tests share, from the app's start. */
object FamilyPage {
    /** The host for a class's tests, config.json's "family" set to [family], and [more] config entries. */
    fun startHost(family: String, vararg more: Pair<String, String>) {
        // A returning user: an earlier start cached the A/B config (Pandora's store) with the family entrance on. The app
        // reads the entrance once per start (RalviLiaInteractor.isEnabled, first at the IM start-up), before this start's
        // fetch answers, so a first start never shows it.
        MMKV.mmkvWithID("pandora_cache").encode("key_abtest_list",
            """{"control_show_ralvi_lia_entrance": {"vid": "1", "val": "true", "is_new_member_day": false, "has_join": 1}}""")
        AppStart.startHost(mapOf(
            "abtest" to """{"control_bottom_tab_toggle": "1,9,3", "control_show_ralvi_lia_entrance": "true",
                "control_role_fly_wheel": "true"}""",
            "uniOperation" to """{"4": [{"uniqueCode": "f1", "name": "Family photo", "jumpType": 8, "param1": "app://link/family/syritor"}]}""",
            "family" to family,
        ) + more)
    }

    /**
     * The UGC square's role fly wheel offers the family photo entry (a /family link); tapped, it opens the family photo
     * page (RalviLiaActivity) through MainActivity's link handling. Returns the page's activity and its main fragment.
     */
    fun open(): Pair<RalviLiaActivity, FamilyMainFragment> {
        val (activity, square) = UgcSquare.open { PandoraToggle.showRalviLiaEntrance && PandoraToggle.roleFlyWheel }
        AppStart.until { square.gameAdapter.data.takeIf { it.isNotEmpty() } }
        AppStart.until { square.roleOperationBinding.roleOperationList.findViewHolderForAdapterPosition(0)?.itemView }.tap()
        val main = AppStart.launch(Intent(AppStart.until { shadowOf(activity).nextStartedActivity }).setClass(activity, MainActivity::class.java))
        val photo = AppStart.until { shadowOf(main).nextStartedActivity }
        assertEquals(RalviLiaActivity::class.java.name, photo.component?.className)
        val family = Robolectric.buildActivity(RalviLiaActivity::class.java, photo).setup().visible().get()
        AppStart.settle()
        return family to AppStart.until { family.shown<FamilyMainFragment>() }
    }
}
