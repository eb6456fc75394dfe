/*
 * Searches friends by keyword for one page and prepares each returned entry for display. The
 * result is then emitted to the collector whether or not any entries were changed.
 */
package app.repository

import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.base.PagingApiResult
import com.meta.box.data.model.im.FriendSearchInfo
import kotlinx.coroutines.flow.FlowCollector
import app.search.SearchHighlightUtil

class FriendSearchFetcher(
    private val page: Int,
    private val pageSize: Int,
    private val repository: FriendRepository,
    private val keyword: String,
) {
    suspend fun invoke(
        collector: FlowCollector<DataResult<PagingApiResult<FriendSearchInfo>>>,
    ) {
        val result = DataSource2.getDataResult { repository.api.searchFriends(keyword, page, pageSize) }
        val friendList = result.data?.dataList
        // Entries are changed only for a successful result with a non-empty list. A blank keyword
        // also skips this step, leaving display fields and isSelf unset.
        if (result.isSuccess && !friendList.isNullOrEmpty()) {
            if (keyword.isNotBlank()) {
                friendList.forEach {
                    it.displayName = SearchHighlightUtil.highlight(it.nickname, keyword)
                    val number = "233号: %s".format(it.metaNumber)
                    // The number is highlighted only when metaNumber equals the keyword exactly; a
                    // partial match shows it plain.
                    if (it.metaNumber == keyword) {
                        it.displayMetaNumber = SearchHighlightUtil.highlight(number, keyword)
                    } else {
                        it.displayMetaNumber = number
                    }
                }
                friendList.forEach {
                    // The current account is read again for each entry, and an entry is marked as
                    // self only when its uuid equals that account's uuid.
                    it.isSelf = it.uuid == repository.accountHolder.current()?.uuid
                }
            }
        }
        collector.emit(result)
    }
}
