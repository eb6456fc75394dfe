package home.community

import app.home.HomeTabFragment
import app.kv.MetaKVStore
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** Job G2 from the app's start: the home tab's 社区 page shows the backend's hot circles above its recommended posts. */
@RunWith(AppTestRunner::class)
class HomeCommunityFeedTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun communityPageShowsHotCirclesAndPosts() {
        // The toggle as the developer page sets it (PandoraToggle reads the developer value first).
        GlobalContext.get().get<MetaKVStore>().gameStore.mmkv.apply {
            putBoolean("pandora_toggle_developer_enable", true)
            putString("control_home_community_tab_visible", "true")
        }
        val activity = AppStart.launchAgreed()
        val home = AppStart.until { activity.shown<HomeTabFragment>() }
        home.binding.tabLayout.getTabAt(1)!!.select()
        val community = AppStart.until { activity.shown<CommunityTabFragment>() }

        val circles = AppStart.until { community.loadMoreHelper?.data?.map { it.title }?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Sky Runner circle"), circles)
        val posts = AppStart.until { community.adapter.data.map { it.title }.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Reaching level 20"), posts)
    }
}
