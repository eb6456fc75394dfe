package com.meta.box.testing

import androidx.fragment.app.FragmentActivity
import app.home.HomeTabFragment
import app.kv.MetaKVStore
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppStart.tap
import com.meta.box.ui.community.main.PrireNixMainFragment
import home.community.CommunityTabFragment
import org.koin.core.context.GlobalContext

/** The way to the community that several jobs share, from the app's start. */
object Community {
    /** The app started with the home tab's 社区 page shown (its tab turned on as the developer settings do), that page opened. */
    fun open(): Pair<FragmentActivity, CommunityTabFragment> {
        GlobalContext.get().get<MetaKVStore>().gameStore.mmkv.apply {
            putBoolean("pandora_toggle_developer_enable", true)
            putString("control_home_community_tab_visible", "true")
        }
        val activity = AppStart.launchAgreed()
        val home = AppStart.until { activity.shown<HomeTabFragment>() }
        home.binding.tabLayout.getTabAt(1)!!.select()
        return activity to AppStart.until { activity.shown<CommunityTabFragment>() }
    }

    /** The 社区 page's first hot circle, opened by its tap, with its content loaded. */
    fun openCircle(): Pair<FragmentActivity, PrireNixMainFragment> {
        val (activity, community) = open()
        val circles = AppStart.until { community.loadMoreHelper?.takeIf { it.data.isNotEmpty() } }
        circles.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.tap()
        return activity to AppStart.until { activity.shown<PrireNixMainFragment>()?.takeIf { it.viewModel.mainResult.value != null } }
    }
}
