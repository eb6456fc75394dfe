package app.ugc.selectwork

import app.search.SearchHighlightUtil
import com.bumptech.glide.RequestManager
import com.meta.box.data.model.game.ugc.SearchUgcGameResult

/**
 * Search results: as SelectUgcWorkAdapter, with the searched keyword marked in each name.
 */
class HighlightUgcWorkAdapter(glide: RequestManager) : SelectUgcWorkAdapter(glide) {

    override fun title(item: SearchUgcGameResult.UgcGame): CharSequence? =
        SearchHighlightUtil.highlight(item.ugcGameName, keyword)
}
