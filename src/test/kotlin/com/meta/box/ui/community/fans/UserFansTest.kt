package com.meta.box.ui.community.fans

import android.view.View
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.tap
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.editor.MainBottomNavigationItem
import app.fans.UserFansFragment
import com.meta.box.R
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.community.homepage.TelleVioFragment
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/**
 * From the app's start: the 我的 homepage's follower count opens the followers page (粉丝1: Alice, 关注0); following Alice
 * from her homepage counts under 关注, and the following page, seen empty before (还没有关注), lists her, and 我的's header counts her.
 */
@RunWith(AppTestRunner::class)
class UserFansTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("abtest" to """{"control_open_prire_nix": "true"}"""))
    }

    private fun UserFansTabFragment.titles(): List<String> =
        (0 until binding.tabLayout.tabCount).map { binding.tabLayout.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tabTextView).text.toString() }

    private fun UserFansTabFragment.names(position: Int): List<String> {
        val page = AppStart.until { childFragmentManager.fragments.filterIsInstance<UserFansFragment>().firstOrNull { it.isResumed } }
        val list = page.requireView().findViewById<RecyclerView>(R.id.rv_user_fans)
        return AppStart.until { (list.adapter as UserFansFragment.UserFansAdapter).data.map { it.nickname.orEmpty() }.takeIf { it.isNotEmpty() } }
    }

    @Test
    fun followersAndFollowingOfTheSignedInUser() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        AppStart.until { PandoraToggle.isOpenPrireNix.takeIf { it } }
        val tabs = main.binding.tabLayout
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.id == MainBottomNavigationItem.MINE.itemId }.customView!!.tap()
        val mine = AppStart.until { activity.shown<TelleVioFragment>()?.takeIf { it.viewModel.homepageInfoData.value != null } }
        mine.binding.header.tvFansCount.tap()

        val fans = AppStart.until { activity.shown<UserFansTabFragment>() }
        // The title bar stands above the tabs.
        assertTrue(fans.binding.title.onScreen().bottom <= fans.binding.tabLayout.onScreen().top)
        assertEquals(1, fans.binding.vpUserFans.currentItem)
        assertEquals(listOf("关注0", "粉丝1"), fans.titles())
        assertEquals(listOf("Alice"), fans.names(1))
        // The user looks at the (empty) 关注 page first.
        fans.binding.vpUserFans.setCurrentItem(0, false)
        AppStart.settle()
        val follows = AppStart.until { fans.childFragmentManager.fragments.filterIsInstance<UserFansFragment>().firstOrNull { it.isResumed } }
        assertEquals("还没有关注", AppStart.until { follows.binding.loadingView.bind.tvDes.takeIf { it.isShown } }.text.toString())
        fans.binding.vpUserFans.setCurrentItem(1, false)
        AppStart.settle()

        val row = AppStart.until { fans.childFragmentManager.fragments.filterIsInstance<UserFansFragment>().first { it.isResumed }.requireView().findViewById<RecyclerView>(R.id.rv_user_fans).findViewHolderForAdapterPosition(0) }
        row.itemView.tap()
        val alice = AppStart.until { AppStart.fragments(activity).filterIsInstance<TelleVioFragment>().firstOrNull { it.isResumed && it.args.uuidOther == "u200" && it.viewModel.homepageInfoData.value != null } }
        alice.binding.root.findViewById<View>(R.id.tv_follow).tap()
        AppStart.until { alice.viewModel.homepageInfoData.value?.isLike?.takeIf { it } }
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.settle()

        val back = AppStart.until { activity.shown<UserFansTabFragment>()?.takeIf { it.isResumed } }
        assertEquals(listOf("关注1", "粉丝1"), back.titles())
        back.binding.vpUserFans.setCurrentItem(0, false)
        AppStart.settle()
        assertEquals(listOf("Alice"), back.names(0))
        // Back on 我的, its header counts the one followed.
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.settle()
        assertEquals("1", AppStart.until { activity.shown<TelleVioFragment>()?.takeIf { it.isResumed } }.binding.header.tvAttentionCount.onScreen().text.toString())
    }
}
