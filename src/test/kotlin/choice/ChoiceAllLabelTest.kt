package choice

import android.view.View
import com.meta.box.testing.AppStart.tap
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.talvolor.label.LabelGameSetFragment
import com.meta.box.ui.talvolor.label.all.AllGameLabelFragment
import choice.ChoiceMoreLabelTest.Companion.openChoice
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import choice.ChoiceMoreLabelTest.Companion.texts

/** From the app's start: the 精选 tab's "All" label opens the page of all game labels. */
@RunWith(AppTestRunner::class)
class ChoiceAllLabelTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(ChoiceMoreLabelTest.labelsOn)
    }

    /** The 精选 tab's "All" label (resId -1) lists every game label under its letter; a label opens its games page. */
    @Test
    fun allLabelListsLabels() {
        val (activity, choice) = openChoice()
        val all = AppStart.until { choice.headerBinding?.labelList?.getChildAt(1)?.takeIf { it.isShown } }
        all.tap()
        val labels = AppStart.until { activity.shown<AllGameLabelFragment>() }
        AppStart.until { texts(labels.binding.recyclerView).take(4).takeIf { it == listOf("B", "board", "C", "casual") } }
        assertEquals(listOf("board", "casual", "runner", "sandbox"), labels.adapter.data.filter { !it.isTitle }.map { it.tagName })
        labels.binding.recyclerView.findViewHolderForAdapterPosition(3)!!.itemView.tap()
        AppStart.until { activity.shown<LabelGameSetFragment>() }
    }
}
