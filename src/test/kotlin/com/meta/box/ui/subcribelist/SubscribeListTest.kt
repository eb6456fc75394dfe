package com.meta.box.ui.subcribelist

import android.os.Bundle
import app.viewbinding.PlayGameItemBinding2
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.withState
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** From the app's start: a home game-set card's list (opened as the home feed opens it) shows the set's games open for pre-registration,
 * each with its 预约; a set of released games shows each with its play button. */
@RunWith(AppTestRunner::class)
class SubscribeListTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun gameSetListsItsPreRegistrationGames() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        // As RecommendFragment.onGameItemClick opens a game set.
        main.findNavController().navigate(R.id.subscribeListFragment, Bundle().apply {
            putLong("id", 1)
            putString("title", "Coming soon")
        })
        AppStart.settle()
        val list = AppStart.until { activity.shown<SubscribeListFragment>() }
        val games = AppStart.until { withState(list.viewModel) { it.games }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Block Town", "Quiet Chess"), games.map { it.gameName })
        assertEquals(listOf(true, true), games.map { it.isSubscribed() })
        // A row offers 预约, with no play button.
        val row = PlayGameItemBinding2.bind(AppStart.until { list.binding.recyclerView.findViewHolderForAdapterPosition(0) }.itemView)
        assertEquals("预约", row.subscribeText.onScreen().text.toString())
        assertFalse(row.playButton.isShown)

        // A set of released games: a row offers play, with no 预约 and no count of pre-registrations.
        main.findNavController().navigate(R.id.subscribeListFragment, Bundle().apply {
            putLong("id", 2)
            putString("title", "New games")
        })
        AppStart.settle()
        val released = AppStart.until { activity.shown<SubscribeListFragment>()?.takeIf { it.args.id == 2L } }
        val playRow = PlayGameItemBinding2.bind(AppStart.until { released.binding.recyclerView.findViewHolderForAdapterPosition(0) }.itemView)
        assertEquals("Sky Runner", playRow.gameNameText.onScreen().text.toString())
        playRow.playButton.onScreen()
        assertFalse(playRow.subscribeText.isShown)
        assertFalse(playRow.descriptionText2.isShown)
    }
}
