package choice

import android.view.View
import com.meta.box.testing.AppStart.tap
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.editor.MainBottomNavigationItem
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import com.meta.box.ui.talvolor.label.LabelGameSetFragment
import com.meta.box.ui.talvolor.more.TalvoLorMoreFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/** From the app's start: the 精选 tab shows its labels and cards on screen; a card's more opens the card's games, a label the label's games, whose size menu names the range picked and whose sort button picked is marked. */
@RunWith(AppTestRunner::class)
class ChoiceMoreLabelTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(labelsOn)

        /** The backend's switch that shows the 精选 page's labels. */
        val labelsOn = mapOf("abtest" to """{"control_choice_page_label_open": "true"}""")

        /** The texts a user sees under [v]. */
        fun texts(v: View): List<String> = when {
            !v.isShown || v.height == 0 -> emptyList()
            v is TextView -> listOf(v.text.toString())
            v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }

        /** The app started and its 精选 tab opened by a tap. */
        fun openChoice(): Pair<FragmentActivity, ChoiceHomeFragment> {
            val activity = AppStart.launchAgreed()
            val main = AppStart.until { activity.shown<MainFragment>() }
            val tabs = main.binding.tabLayout
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.id == MainBottomNavigationItem.EDITORS_CHOICE.itemId }.customView!!.tap()
            return activity to AppStart.until { activity.shown<ChoiceHomeFragment>() }
        }
    }

    @Test
    fun cardMoreAndLabelShowTheirGames() {
        val (activity, choice) = openChoice()
        val more = AppStart.until { choice.binding.recyclerView.findViewById<View>(R.id.tv_card_more)?.takeIf { it.isShown } }
        assertTrue(texts(choice.binding.recyclerView).containsAll(listOf("Runner", "New this week", "Sky Runner")))

        more.tap()
        val card = AppStart.until { activity.shown<TalvoLorMoreFragment>() }
        AppStart.until { texts(card.binding.recyclerView).takeIf { "Sky Runner" in it } }
        assertTrue(texts(card.binding.root).contains("New this week"))

        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.settle()
        val back = AppStart.until { activity.shown<ChoiceHomeFragment>()?.headerBinding?.labelList?.getChildAt(0)?.takeIf { it.isShown } }
        back.tap()
        val label = AppStart.until { activity.shown<LabelGameSetFragment>() }
        AppStart.until { texts(label.binding.rvGames).takeIf { "Sky Runner" in it } }
        assertEquals(listOf("Sky Runner"), label.controller.data.map { it.title })

        // Its size menu offers the size ranges; the one picked names the menu.
        label.binding.rlParentSize.tap()
        val windows = Shadow.extract<ShadowWindowManagerImpl>(activity.windowManager)
        val ranges = AppStart.until { windows.views.firstNotNullOfOrNull { it.findViewById<RecyclerView>(R.id.recycler_view) }?.findViewHolderForAdapterPosition(1) }
        ranges.itemView.tap()
        assertEquals("100M以下", label.binding.tvTitle.onScreen().text.toString())

        // The sort button picked holds both the check mark and the orange word: 最热 once tapped, 最新 no longer.
        label.binding.llMenuHot.tap()
        label.binding.ivHot.onScreen()
        assertEquals(listOf(R.color.color_FF7210, R.color.text_dark_2).map { activity.getColor(it) },
            listOf(label.binding.tvHot, label.binding.tvNew).map { it.onScreen().currentTextColor })
    }
}
