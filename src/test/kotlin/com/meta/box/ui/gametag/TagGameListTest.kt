package com.meta.box.ui.gametag

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** Job D7 from the app's start: a game tag's list (opened as a game detail's tag opens it) shows the games with that tag. */
@RunWith(AppTestRunner::class)
class TagGameListTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun tagListsItsGames() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        assertEquals(listOf("Quiet Chess"), open(main, "board", 4))
        main.findNavController().navigateUp()
        AppStart.settle()
        assertEquals(listOf("Sky Runner"), open(main, "runner", 1))
    }

    /** The names the tag's list shows, opened with the arguments a game detail's tag click gives (GameDetailInOutFragment's ItemTagClickHandler). */
    private fun open(main: MainFragment, tagName: String, tagId: Long): List<String?> {
        main.findNavController().navigate(R.id.tagGameListFragment, Bundle().apply {
            putString("tagNameShow", tagName)
            putLong("tagId", tagId)
        })
        AppStart.settle()
        val list = AppStart.until { main.requireActivity().shown<TagGameListFragment>()?.takeIf { it.args.tagId == tagId } }
        return AppStart.until { list.gameListAdapter.data.map { it.name }.takeIf { it.isNotEmpty() } }
    }
}
