/*
 * Describes the tabs of the main bottom navigation bar: an id, a title and an icon resource, an
 * optional click event with extra params, a uiType, and a factory that builds the tab's fragment.
 * Each instance registers itself by id in a shared SparseArray while it is being constructed and
 * fails if the id is already taken. The companion object declares the predefined tabs, so they are
 * all registered when the companion is first initialized.
 */
package app.editor

import android.util.SparseArray
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.analytics.EventCatalog
import app.choice.tab.TalvoLorTabFragment
import app.tellevio.TelleVioFragmentArgs
import app.community.CommunityTabFragment
import app.editor.tab.EditorSquareFragment
import app.home.EmptyFragment
import app.home.HomeFragment
import app.home.HomeTabFragment
import app.home.config.HomeConfigTabFragment
import app.ui.base.BaseFragment
import com.meta.box.R
import com.meta.box.data.interactor.HomeTabInteractor
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.community.homepage.TelleVioFragment
import com.meta.pandora.data.entity.Event
import conversation.FriendMessageTabFragment
import org.koin.java.KoinJavaComponent.getKoin
import melderex.MelderexHomeFragment

/**
 * factory builds a new fragment each time it is called; uiType defaults to 1, and among the items
 * here only MOBILE_EDITOR sets it to 2.
 */
data class MainBottomNavigationItem(
    val itemId: Int,
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int,
    val event: Event? = null,
    val params: Map<String, Any>? = null,
    val uiType: Int = 1,
    val factory: () -> BaseFragment,
) {

    init {
        // indexOfKey is negative when the key is absent; a second item with, say, itemId = 1
        // throws IllegalStateException before put, so the first registration stays.
        check(itemsById.indexOfKey(itemId) < 0) { "must unique item ID" }
        itemsById.put(itemId, this)
    }

    companion object {
        /**
         * Declared before the item constants so it is already set when their init blocks register
         * them; placed after them, it would still be null during companion initialization.
         */
        val itemsById = SparseArray<MainBottomNavigationItem>()

        // 主页
        val HOME = MainBottomNavigationItem(
            itemId = 1,
            titleRes = R.string.main_bottom_navigation_home,
            iconRes = R.drawable.icon_bottom_navigation_home,
            factory = {
                val tabs = getKoin().get<HomeTabInteractor>().getVisibleTabs()
                when {
                    // The branch is chosen at factory call time, e.g. an empty tab list with both
                    // toggles on falls through to HomeTabFragment, and both toggles off gives the
                    // default home fragment.
                    !tabs.isNullOrEmpty() && PandoraToggle.isOpenHomeTabConfig -> HomeConfigTabFragment()
                    PandoraToggle.homeCommunityTabVisible -> HomeTabFragment()
                    else -> HomeFragment.getDefaultHomeFragment(1)
                }
            }
        )

        // 我的
        val MINE = MainBottomNavigationItem(
            itemId = 2,
            titleRes = R.string.main_bottom_navigation_mine,
            iconRes = R.drawable.icon_bottom_navigation_mine,
            event = EventCatalog.MINE_TAB_CLICK,
            factory = {
                TelleVioFragment().apply {
                    // Marks the profile fragment as opened from the bottom tab through its
                    // navigation arguments bundle.
                    arguments = TelleVioFragmentArgs(isFromBottomTab = true).toBundle()
                }
            }
        )

        /**
         * The only item here that sends extra params with its click event.
         */
        val MESSAGE = MainBottomNavigationItem(
            itemId = 3,
            titleRes = R.string.main_bottom_navigation_message,
            iconRes = R.drawable.icon_bottom_navigation_message,
            event = EventCatalog.MESSAGE_TAB_CLICK,
            params = mapOf("version" to 2),
            factory = {
                FriendMessageTabFragment()
            }
        )

        val EDITORS_CHOICE = MainBottomNavigationItem(
            itemId = 4,
            titleRes = R.string.main_bottom_navigation_editors_choice,
            iconRes = R.drawable.icon_bottom_navigation_choice,
            event = EventCatalog.EDITORS_CHOICE_TAB_CLICK,
            factory = {
                TalvoLorTabFragment()
            }
        )

        /**
         * Item ids need to be unique but not contiguous; 5 and 8 are unused here. This item reuses
         * HOME's title and icon with a different fragment.
         */
        val HOME_SECOND = MainBottomNavigationItem(
            itemId = 6,
            titleRes = R.string.main_bottom_navigation_home,
            iconRes = R.drawable.icon_bottom_navigation_home,
            factory = {
                MelderexHomeFragment()
            }
        )

        // 社区
        val COMMUNITY = MainBottomNavigationItem(
            itemId = 7,
            titleRes = R.string.main_bottom_navigation_community,
            iconRes = R.drawable.icon_bottom_navigation_community,
            factory = {
                CommunityTabFragment()
            }
        )

        val MOBILE_EDITOR = MainBottomNavigationItem(
            itemId = 9,
            titleRes = R.string.main_bottom_navigation_mobile_editor,
            iconRes = R.drawable.icon_bottom_navigation_archived,
            event = EventCatalog.MOBILE_EDITOR_TAB_CLICK,
            uiType = 2,
            factory = {
                EditorSquareFragment()
            }
        )

        // 备用主页
        val SPARE_HOME = MainBottomNavigationItem(
            itemId = 10,
            titleRes = R.string.main_bottom_navigation_home,
            iconRes = R.drawable.icon_bottom_navigation_home,
            factory = {
                EmptyFragment()
            }
        )

        /**
         * Identical to SPARE_HOME except for its id, so both are registered and both build an
         * EmptyFragment.
         */
        val SPARE_HOME_ALT = MainBottomNavigationItem(
            itemId = 11,
            titleRes = R.string.main_bottom_navigation_home,
            iconRes = R.drawable.icon_bottom_navigation_home,
            factory = {
                EmptyFragment()
            }
        )
    }
}
