/*
 * Handles a tap on a played-game item in the home list. It may first request game details to clear
 * a subscription hint. It then builds analytics parameters and tracks a feed click with the
 * package name, and opens the game detail screen. For fully loaded games, it stores a per-account,
 * per-game "clicked" flag in the account's MMKV store.
 */
package app.home

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meta.box.data.model.MyPlayedGame
import com.meta.box.function.analytics.observer.HomeAnalyticsObserver
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.analytics.resid.ResIdUtils
import app.kv.MetaKVStore
import app.navigation.GameDetailNavigator

internal class MyGameClickHandler(private val homeFragment: HomeFragment) : (BaseQuickAdapter<*, *>, View, Int) -> Unit {
    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item comes from the fragment's adapter, not the adapter argument, and the cast
        // throws ClassCastException if it is not a MyPlayedGame.
        val item = homeFragment.adapter.getItem(position) as MyPlayedGame
        if (item.isSubscribedGame && item.isSubscribedHint) {
            homeFragment.homeViewModel.getGameDetail(item.gameId)
            // Clearing the hint means only the first click while the hint is set requests the game
            // detail.
            item.isSubscribedHint = false
        }
        val resId = if (homeFragment.analyticsObserver == null) {
            ResIdBean()
        } else homeFragment.analyticsObserver.getResIdBean(item, position)
        val map = ResIdUtils.buildReportParams(resId, false)
        // A null package name is written as the text "null" by the string template.
        map["gpackagename"] = "${item.packageName}"
        EventTracker.trackWithMap(EventCatalog.FEED_ITEM_CLICK, map)
        val fragment = homeFragment
        val gameId = item.gameId
        val packageName = item.packageName
        val cdnUrl = item.cdnUrl
        val shufflePathEnable = item.iconUrl
        val tips = item.name
        // A null package name is passed as an empty string, and the boolean argument is true only
        // for positive game ids.
        GameDetailNavigator.navigateToGameDetail(fragment, gameId, resId, packageName ?: "", cdnUrl, shufflePathEnable, tips, null, item.gameId > 0, selectedItemId = 0)
        if (item.loadPercent >= 1.0f) {
            val accountStore = homeFragment.analyticsLazy.accountStore
            val clickedGameId = item.gameId
            // For example, uuid "u1" and game 42 give "key_user_is_clicked_my_game_prefix_u1_42".
            val key = "key_user_is_clicked_my_game_prefix_" + accountStore.uuid + "_" + clickedGameId
            accountStore.mmkv.putBoolean(key, true)
        }
    }
}
