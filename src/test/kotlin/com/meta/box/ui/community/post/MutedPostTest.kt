package com.meta.box.ui.community.post

import app.home.HomeTabFragment
import app.kv.MetaKVStore
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.community.CommunityRuleDialogFragment
import com.meta.box.ui.community.main.PrireNixMainFragment
import home.community.CommunityTabFragment
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** Job G6's mute rule: a muted user's post button on the circle page tells until when, and opens neither the rules nor the editor. */
@RunWith(AppTestRunner::class)
class MutedPostTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("muteEndTime" to "4102488000000"))
    }

    @Test
    fun mutedUserCannotPost() {
        GlobalContext.get().get<MetaKVStore>().gameStore.mmkv.apply {
            putBoolean("pandora_toggle_developer_enable", true)
            putString("control_home_community_tab_visible", "true")
        }
        val activity = AppStart.launchAgreed()
        val home = AppStart.until { activity.shown<HomeTabFragment>() }
        home.binding.tabLayout.getTabAt(1)!!.select()
        val community = AppStart.until { activity.shown<CommunityTabFragment>() }
        val circles = AppStart.until { community.loadMoreHelper?.takeIf { it.data.isNotEmpty() } }
        AppStart.nextTap()
        circles.getOnItemClickListener()!!.onItemClick(circles, community.requireView(), 0)
        AppStart.settle()
        val circle = AppStart.until { activity.shown<PrireNixMainFragment>()?.takeIf { it.viewModel.mainResult.value != null } }

        AppStart.nextTap()
        circle.binding.ivPublish.performClick()
        AppStart.settle()
        val notice = AppStart.until { activity.shown<CommunityRuleDialogFragment>() }
        // 2100-01-01 12:00 UTC
        assertTrue(notice.binding.tvContent.text.startsWith("你已被禁言至2100年01月01日"))
        assertNull(activity.shown<RuleFragment>())
        assertNull(activity.shown<PublishPostFragment>())
    }
}
