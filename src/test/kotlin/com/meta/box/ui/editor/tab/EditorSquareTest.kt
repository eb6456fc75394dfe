package com.meta.box.ui.editor.tab

import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.UgcSquare
import com.meta.box.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** Job H1 from the app's start: with the editor tab configured and the engine available, the UGC square lists the backend's UGC games. */
@RunWith(AppTestRunner::class)
class EditorSquareTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf(
            "abtest" to """{"control_bottom_tab_toggle": "1,9,3", "control_fetch_ugc_list": "true"}""",
            "ugcGames" to """[{"id": 5001, "ugcGameName": "Sky Castle", "userName": "Ann", "loveQuantity": 12},
                {"id": 5002, "ugcGameName": "River Race", "userName": "Bo", "loveQuantity": 3}]"""))
    }

    @Test
    fun squareListsUgcGames() {
        val (_, square) = UgcSquare.open { PandoraToggle.bottomTabToggle.isNotEmpty() }
        val games = AppStart.until { square.feedAdapter.data.takeIf { it.size == 2 } }
        assertEquals(listOf("Sky Castle" to "Ann", "River Race" to "Bo"), games.map { it.ugcInfo!!.ugcGameName to it.ugcInfo!!.userName })
    }
}
