package app.search

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.meta.box.data.model.search.SearchGameDisplayInfo

/**
 * A tap on a related word searches that game's name; searchType 5 marks it as picked from the
 * related words, and the one-based position is its source id.
 */
class ChildClickRouter(
    private val fragment: SearchRelateFragment,
    // The dispatch kind the caller passes; only related-word taps reach this router.
    private val kind: Int,
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItemOrNull(position) as? SearchGameDisplayInfo ?: return
        val word = item.gameInfo.displayName
        if (word.isNullOrEmpty()) return
        fragment.viewModel.trackSearchClick(5, position + 1, word)
    }
}
