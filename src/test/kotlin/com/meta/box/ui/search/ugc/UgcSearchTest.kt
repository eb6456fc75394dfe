package com.meta.box.ui.search.ugc

import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.meta.box.R
import com.meta.box.testing.AppStart.tap
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.UgcSquare
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import ui.search.ugc.UgcSearchResultFragment

/**
 * From the app's start: the UGC square's search bar opens the UGC search; a keyword lists the UGC games whose names
 * hold it, and a game of the list tapped opens its detail page.
 */
@RunWith(AppTestRunner::class)
class UgcSearchTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf(
            "abtest" to """{"control_bottom_tab_toggle": "1,9,3", "control_open_ugc_search": "true", "control_open_ugc_detail": "true",
                "control_open_ugc_detail_v2": "true"}""",
            "ugcGames" to """[{"id": 5001, "ugcGameName": "Sky Castle", "nickname": "Ann"}, {"id": 5002, "ugcGameName": "River Race", "nickname": "Bo"}]"""))
    }

    @Test
    fun keywordsListTheUgcGamesTheyNameAndOneOpensItsDetail() {
        val (activity, square) = UgcSquare.open { PandoraToggle.isOpenUgcDetailV2 }
        AppStart.settle()
        square.binding.rlEditorSearch.tap()
        val search = AppStart.until { activity.shown<UgcSearchFragment>() }

        assertEquals(listOf("Sky Castle"), results(search, "castle"))
        assertEquals(listOf("River Race"), results(search, "River"))

        val result = search.childFragmentManager.findFragmentByTag("result") as UgcSearchResultFragment
        result.binding.ugcResultList.findViewHolderForAdapterPosition(0)!!.itemView.tap()
        val detail = AppStart.until { activity.shown<UgcDetailFragmentV2>() }
        assertEquals("River Race", AppStart.until { detail.binding.tvGameName.text.toString().takeIf { it.isNotEmpty() } })
        detail.binding.tvGameName.onScreen()
    }

    private fun results(search: UgcSearchFragment, keyword: String): List<String> {
        repeat(2) { AppStart.nextTap() }
        search.binding.searchView.editQueryView.setText(keyword)
        AppStart.settle()
        search.binding.searchView.editQueryView.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        AppStart.settle()
        val result = AppStart.until { search.childFragmentManager.findFragmentByTag("result") as UgcSearchResultFragment? }
        return AppStart.until {
            val list = result.binding.ugcResultList
            val names = (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.tv_play_game_name) }
                .map { it.onScreen().text.toString() }
            names.takeIf { it.isNotEmpty() && it.all { n -> n.contains(keyword, true) } }
        }
    }
}
