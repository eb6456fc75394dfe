package choice

import app.editor.MainBottomNavigationItem
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** From the app's start: the editors' choice tab's recommend page lists the backend's choice cards with their games. */
@RunWith(AppTestRunner::class)
class EditorsChoiceTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun choiceTabListsCards() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        val tabs = main.binding.tabLayout
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.id == MainBottomNavigationItem.EDITORS_CHOICE.itemId }.customView!!.tap()
        val choice = AppStart.until { activity.shown<ChoiceHomeFragment>() }
        val cards = AppStart.until { choice.choiceHomeAdapter.data.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("New this week", "Play with friends"), cards.map { it.cardName })
        assertEquals(listOf(listOf("Sky Runner", "Block Town"), listOf("Quiet Chess")), cards.map { c -> c.gameList.orEmpty().map { it.title } })
    }
}
