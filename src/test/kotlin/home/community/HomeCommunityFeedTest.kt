package home.community

import com.meta.box.testing.AppStart
import com.meta.box.testing.Community
import com.meta.box.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** From the app's start: the home tab's 社区 page shows the backend's hot circles above its recommended posts. */
@RunWith(AppTestRunner::class)
class HomeCommunityFeedTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun communityPageShowsHotCirclesAndPosts() {
        val (_, community) = Community.open()

        val circles = AppStart.until { community.loadMoreHelper?.data?.map { it.title }?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Sky Runner circle"), circles)
        val posts = AppStart.until { community.adapter.data.map { it.title }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Reaching level 20"), posts)
        assertFalse(community.binding.loadingView.isShown)
    }
}
