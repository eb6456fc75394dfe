/*
 * Pushes each emitted game list into the fragment's adapter; a null value calls setList(null).
 */
package app.search

import com.meta.box.data.model.search.SearchGameDisplayInfo

class SearchGameListObserver(private val fragment: SearchRelateFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val gameList = value as List<SearchGameDisplayInfo>?
        gameList?.let {
            // The adapter receives a fresh ArrayList holding the same items, not the emitted list
            // object.
            val list = arrayListOf<SearchGameDisplayInfo>()
            list.addAll(it)
            fragment.adapter.setList(list)
        } ?: fragment.adapter.setList(null)
    }
}
