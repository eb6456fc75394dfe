package com.meta.box.ui.editor.tab

import app.viewbinding.GameCardBinding4
import app.editor.tab.RoleGameClickHandler
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.ui.login.LoginFragment
import org.junit.Assert.assertFalse
import org.koin.core.context.GlobalContext
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppStart.tap
import com.meta.box.testing.UgcSquare
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/**
 * From the app's start: with the editor tab configured and the engine available, the UGC square lists the backend's UGC
 * games, and lists them again back from a game's page.
 */
@RunWith(AppTestRunner::class)
class EditorSquareTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf(
            "abtest" to """{"control_bottom_tab_toggle": "1,9,3", "control_fetch_ugc_list": "true",
                "control_open_ugc_detail": "true", "control_open_ugc_detail_v2": "true"}""",
            "ugcGames" to """[{"id": 5001, "ugcGameName": "Sky Castle", "userName": "Ann", "loveQuantity": 12},
                {"id": 5002, "ugcGameName": "River Race", "userName": "Bo", "loveQuantity": 3}]"""))
    }

    @Test
    fun squareListsUgcGames() {
        val (activity, square) = UgcSquare.open { PandoraToggle.bottomTabToggle.isNotEmpty() }
        val games = AppStart.until { square.feedAdapter.data.takeIf { it.size == 2 } }
        assertEquals(listOf("Sky Castle" to "Ann", "River Race" to "Bo"), games.map { it.ugcInfo!!.ugcGameName to it.ugcInfo!!.userName })

        // Back from a game's page opened over it, the square shows its games again (its header views are added once more).
        val first = square.feedAdapter.headerLayoutCount
        square.binding.ugcGameList.scrollToPosition(first)
        AppStart.settle()
        square.binding.ugcGameList.findViewHolderForAdapterPosition(first)!!.itemView.tap()
        AppStart.until { activity.shown<UgcDetailFragmentV2>() }
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.until { square.takeIf { it.isResumed } }
        val list = square.binding.ugcGameList
        list.scrollToPosition(first)
        AppStart.settle()
        val row = GameCardBinding4.bind(AppStart.until { list.findViewHolderForAdapterPosition(first) }.itemView)
        assertEquals("Sky Castle", row.gameNameText.onScreen().text.toString())

        // A guest's tap on the role game's entry before it has loaded opens the login page and launches no game behind it.
        val account = GlobalContext.get().get<AccountInteractor>()
        account.userInfoLiveData.value = account.userInfoLiveData.value!!.copy(isGuest = true)
        assertFalse(square.hasLoadCp.get())
        RoleGameClickHandler(square).invoke(square.titleView)
        AppStart.until { activity.shown<LoginFragment>() }
        assertFalse(square.launchState.isInitialized())
    }
}
