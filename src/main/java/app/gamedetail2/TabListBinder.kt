package app.gamedetail2

import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.view.isVisible
import com.meta.box.R
import com.meta.box.data.model.game.GameDetailTabItem
import com.meta.box.ui.detail.origin.GameDetailFragment

/**
 * Rebuilds the tab bar from the given tab items. The bar is only shown when
 * there is more than one tab.
 */
class TabListBinder(
    private val fragment: GameDetailFragment,
) : (List<GameDetailTabItem>) -> Unit {

    override fun invoke(list: List<GameDetailTabItem>) {
        // This is checked before the tabs are rebuilt, so the game circle can open even when only
        // one tab exists and the bar is hidden.
        val containsPrireNix = list.contains(GameDetailTabItem.GAME_CIRCLE)
        val showTabs = list.size > 1
        // Old tabs are cleared first, so repeated calls never stack duplicates.
        fragment.binding.includeTab.tabLayout.removeAllTabs()
        fragment.binding.includeTab.root.isVisible = showTabs
        if (showTabs) {
            list.forEachIndexed { _, item ->
                val tabLayout = fragment.binding.includeTab.tabLayout
                val view = LayoutInflater.from(fragment.context).inflate(R.layout.view_tab_game_detail, null)
                val textView = view.findViewById<TextView>(R.id.tabTextView)
                // An online title wins over the bundled string resource.
                textView.text = item.onlineTitle ?: fragment.getString(item.titleRes)
                val tab = fragment.binding.includeTab.tabLayout.newTab()
                tab.setCustomView(view)
                tab.setTag(item)
                // Only the tab whose itemId equals selectedTabId is added as selected.
                tabLayout.addTab(tab, item.itemId == fragment.selectedTabId)
            }
        }
        if (containsPrireNix && fragment.needOpenPrireNix) {
            // The flag is cleared before opening, so the circle opens once and later rebuilds
            // don't reopen it.
            fragment.needOpenPrireNix = false
            fragment.openPrireNix()
        }
    }
}
