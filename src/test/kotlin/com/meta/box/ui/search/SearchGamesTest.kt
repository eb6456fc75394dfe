package com.meta.box.ui.search

import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.meta.box.testing.AppStart.tap
import app.home.HomeFragment
import app.search.SearchResultFragment
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import app.kv.MetaKVStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowToast

/**
 * From the app's start: the home search bar opens search, whose 热门搜索 lists the backend's hot words; an empty
 * keyword asks for one, a hot word tapped or a keyword typed (searched from the keyboard or with the 搜索 button) lists
 * the games it names.
 */
@RunWith(AppTestRunner::class)
class SearchGamesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun hotWordsAndKeywordsListGamesAndAnEmptyKeywordAsksForOne() {
        val activity = AppStart.launchAgreed()
        val home = AppStart.until { activity.shown<HomeFragment>() }
        GlobalContext.get().get<MetaKVStore>().searchHistoryKv.searchHistory!!.add("chess")
        home.binding.viewSearchBg.tap()
        val search = AppStart.until { activity.shown<SearchFragment>() }
        val edit = search.binding.searchView.editQueryView

        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppStart.settle()
        assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast())
        assertNull(search.childFragmentManager.findFragmentByTag("result"))

        val hot = AppStart.until { activity.shown<SearchHistoryFragment>() }.binding
        // A stored word shows the history section; clearing the history hides it.
        AppStart.until { hot.rlHistoryHint.takeIf { it.isShown } }
        hot.clearButton.tap()
        AppStart.settle()
        assertFalse(hot.rlHistoryHint.isShown)
        assertEquals("热门搜索", AppStart.until { hot.hotSearchWordHint.takeIf { it.isShown } }.onScreen().text.toString())
        val word = { at: Int -> AppStart.until { hot.hotSearchList.findViewHolderForAdapterPosition(at)?.itemView }.findViewById<TextView>(R.id.tv_word) }
        assertEquals(listOf("runner", "chess"), (0..1).map { word(it).onScreen().text.toString() })
        word(1).tap()
        assertEquals(listOf("Quiet Chess"), shown(search, "chess"))

        assertEquals(listOf("Sky Runner"), results(search, "runner", byButton = true))
        assertEquals(listOf("Quiet Chess"), results(search, "chess"))
    }

    /** The names the result page lists after [keyword] is typed and searched (a second search within a second is dropped). */
    private fun results(search: SearchFragment, keyword: String, byButton: Boolean = false): List<String> {
        repeat(2) { AppStart.nextTap() }
        search.binding.searchView.editQueryView.setText(keyword)
        AppStart.settle()
        if (byButton) {
            val button = search.binding.searchView.findViewById<TextView>(R.id.tv_search)
            assertEquals("搜索", button.onScreen().text.toString())
            button.tap()
        } else {
            search.binding.searchView.editQueryView.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        AppStart.settle()
        return shown(search, keyword)
    }

    /** The names the result page shows once they all hold [keyword]. */
    private fun shown(search: SearchFragment, keyword: String): List<String> {
        val result = AppStart.until { search.childFragmentManager.findFragmentByTag("result") as SearchResultFragment? }
        return AppStart.until {
            val list = result.binding.resultList
            val names = (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.tv_title) }
            names.map { it.onScreen().text.toString() }.takeIf { it.isNotEmpty() && it.all { n -> n.contains(keyword, true) } }
        }
    }
}
