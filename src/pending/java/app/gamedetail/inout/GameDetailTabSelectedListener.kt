/*
 * Handles tab changes in the game detail brief tab layout, restyling tabs and routing by the
 * GameDetailTabItem stored in each tab's tag. The circle, archived and appraise tabs each call
 * their host callback, if set, and then select the tab position the host gives for the entity. Any
 * other tab becomes the entity's shown tab, and the content is refreshed with the settings
 * captured at construction.
 */
package app.gamedetail.inout

import app.ui.base.ViewBindingHolder
import app.viewbinding.GameDetailBriefBinding
import com.google.android.material.tabs.TabLayout
import com.meta.box.data.model.game.GameDetailTabItem
import com.meta.box.data.model.game.MetaAppInfoEntity

class GameDetailTabSelectedListener(
    private val host: GameDetailAdapter,
    private val bindingHolder: ViewBindingHolder<GameDetailBriefBinding>,
    private val entity: MetaAppInfoEntity,
    private val isEditMode: Boolean,
    private val fromPage: Boolean,
    private val showAssociation: Boolean,
) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        host.setTabSelectedStyle(tab, true)
        // Every tab must carry a GameDetailTabItem as its tag; a null tag or another type makes
        // this cast throw.
        val item = tab.tag as GameDetailTabItem
        when (item.itemId) {
            GameDetailTabItem.GAME_CIRCLE.itemId -> {
                host.onPrireNixTab?.invoke()
                val layout = bindingHolder.binding.tabLayout.gameDetailTabLayout
                // showTabItemId is left unchanged on this path, so the selected position comes
                // from the entity's existing shown tab.
                host.selectTab(layout, host.getShowTabPosition(entity))
            }

            GameDetailTabItem.GAME_ARCHIVED.itemId -> {
                host.onArchivedTab?.invoke()
                val layout = bindingHolder.binding.tabLayout.gameDetailTabLayout
                host.selectTab(layout, host.getShowTabPosition(entity))
            }

            GameDetailTabItem.GAME_APPRAISE.itemId -> {
                host.onAppraiseTab?.invoke()
                val layout = bindingHolder.binding.tabLayout.gameDetailTabLayout
                host.selectTab(layout, host.getShowTabPosition(entity))
            }

            else -> {
                // The id is stored on the entity before the refresh, which then receives that same
                // entity.
                entity.showTabItemId = item.itemId
                host.refreshTabContent(
                    holder = bindingHolder,
                    gameInfo = entity,
                    isEditMode = isEditMode,
                    fromPage = fromPage,
                    showAssociation = showAssociation,
                    isUpdateTab = true
                )
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // The tab may be null here and is passed to setTabSelectedStyle as is.
        host.setTabSelectedStyle(tab, false)

    }

    /**
     * Selecting the same tab again does nothing.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
