package app.search

import com.meta.box.data.model.search.SearchGameDisplayInfo

class SearchGameListObserver(private val self: SearchRelateFragment) : (List<SearchGameDisplayInfo>?) -> Unit {
    override fun invoke(gameList: List<SearchGameDisplayInfo>?) {
        gameList?.let {
            // The adapter gets a fresh list holding the same elements, and a null game list clears
            // the adapter.
            val list = arrayListOf<SearchGameDisplayInfo>()
            list.addAll(it)
            self.adapter.setData( list)
        } ?: self.adapter.setData(null)
    }
}
