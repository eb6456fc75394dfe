package choice

import android.view.View
import com.meta.box.testing.AppStart.tap
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.testing.Community
import com.meta.box.ui.community.main.PrireNixMainFragment
import com.meta.box.ui.talvolor.community.more.EditorsPrireNixMoreFragment
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import choice.ChoiceMoreLabelTest.Companion.texts

/** From the app's start: the hot circles' "more" page. */
@RunWith(AppTestRunner::class)
class HotCircleMoreTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    /** The hot circles' "more" (home tab's 社区 page; no opener on the 精选 tab) lists the hot circles; one opens its circle. */
    @Test
    fun hotCircleMoreListsCircles() {
        val (activity, community) = Community.open()
        val more = AppStart.until { community.headerLayout?.findViewById<View>(R.id.tv_card_more)?.takeIf { it.isShown } }
        more.tap()
        val circles = AppStart.until { activity.shown<EditorsPrireNixMoreFragment>() }
        val row = AppStart.until { circles.binding.rvTalvoLorMore.getChildAt(0)?.takeIf { "Sky Runner circle" in texts(it) } }
        row.tap()
        AppStart.until { activity.shown<PrireNixMainFragment>() }
    }
}
