package com.meta.box.ui.recommend

import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** The home feed's load-more: it asks for the page after the first one, once, and the list ends with the backend's last page. */
@RunWith(AppTestRunner::class)
class HomeFeedLoadMoreTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("recommendPageSize" to "2"))
    }

    @Test
    fun loadMoreAppendsTheNextPageAndEnds() {
        val activity = AppStart.launchAgreed()
        val feed = AppStart.until { activity.shown<RecommendFragment>() }
        // The first page holds two games; the list's end comes into view, so the adapter loads more by itself.
        AppStart.until { feed.homeAdapter.loadMoreModule.loadMoreStatus.takeIf { it == LoadMoreStatus.End } }
        AppStart.settle()
        assertEquals(listOf("Sky Runner", "Block Town", "Quiet Chess", "Star Harbor"), feed.homeAdapter.data.map { it.displayName })
        // The last page's answer has no next offset: no further page is asked for.
        assertEquals(0, feed.recommendViewModel.feedPage)
    }
}
