/*
 * Applies search results to the adapter. A null or empty list replaces the contents outright, and
 * in that case the DiffResult is not used. A non-empty list is applied with the DiffResult that
 * was computed in the view model.
 */
package friendsearch

import androidx.recyclerview.widget.DiffUtil
import com.meta.box.data.model.im.FriendSearchInfo
import com.meta.box.ui.im.friendsearch.FriendSearchFragment

class SearchResultObserver(val fragment: FriendSearchFragment) :
    (Pair<DiffUtil.DiffResult, List<FriendSearchInfo>?>) -> Unit {

    override fun invoke(result: Pair<DiffUtil.DiffResult, List<FriendSearchInfo>?>) {
        val needSubmitList = result.second.isNullOrEmpty()
        if (needSubmitList) {
            //data重置，全量刷新
            fragment.adapter.setList(result.second ?: ArrayList())
        } else {
            fragment.adapter.setDiffNewData(result.first, (result.second ?: ArrayList()).toMutableList())
        }
    }
}
