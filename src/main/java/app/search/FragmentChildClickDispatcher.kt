package app.search

import android.view.View
import app.navigation.GameDetailNavigator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.meta.box.data.model.search.SearchGameDisplayInfo

/**
 * A tap on a search result opens that game's detail page, reported with the search word.
 */
class FragmentChildClickDispatcher(private val fragment: SearchResultFragment) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItemOrNull(position) as? SearchGameDisplayInfo ?: return
        val gameInfo = item.gameInfo
        val resIdBean = SearchResultFragment.buildResIdBean(fragment.viewModel.currentWord, gameInfo, position)
        GameDetailNavigator.navigateToGameDetail(
            fragment,
            gameInfo.id,
            resIdBean,
            gameInfo.packageName,
            gameInfo.cdnUrl,
            gameInfo.iconUrl,
            gameInfo.displayName,
        )
    }
}
