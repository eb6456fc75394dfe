/*
 * Loads one page of a block's articles, drops any whose resId was already delivered since the last
 * refresh, and merges the rest into articleList. A refresh resets page to 1 and clears the seen-id
 * set first.
 */
package app.circle.feed

import app.util2.AppUtils.buildPagingState
import com.meta.box.data.model.CircleBlockTab
import com.meta.box.data.model.community.PrireNixMainResult

suspend fun CircleBlockViewModel.loadData(
    refresh: Boolean,
    info: PrireNixMainResult.PrireNixMainInfo?,
    sortType: Int,
    pageSize: Int,
    blockTab: CircleBlockTab
) {
    if (refresh) {
        page = 1
        evaluatedIds.clear()
    }
    val result =
        repository.getCircleArticles(
            info?.androidGameId,
            info?.id,
            sortType,
            pageSize,
            blockTab.blockId,
            page
        )
    result.collect { result ->
        if (result.isSuccess) {
            // page advances only on a successful result, so a failed load asks for the same page
            // on the next call.
            page++
        }
        // Skip articles that were already delivered on an earlier page
        val dataList = result.data?.filterNot { data ->
            evaluatedIds.contains(data.resId)
        }
        // Records the delivered ids so later pages can exclude them; a null resId is stored as an
        // empty string.
        dataList?.map { it.resId ?: "" }?.toCollection(evaluatedIds)
        // The last argument passes whether the filtered page came out empty.
        articleList.value =
            articleList.value?.second.buildPagingState(
                dataList,
                refresh,
                result,
                dataList.isNullOrEmpty()
            )
    }
}
