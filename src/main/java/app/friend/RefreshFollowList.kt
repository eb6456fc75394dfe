/*
 * Fetches the whole follow list page by page, passing each page's rollId cursor to the next
 * request, and merges the IDs into a set. It then publishes and persists the set through
 * notifyFollowListChanged. refreshStatus goes from LOADING to SUCCESS, or to ERROR if any page
 * fails, in which case nothing is notified.
 */
package app.friend

import app.error2.AppException
import com.meta.box.biz.friend.model.DataResult
import logging.Logger2

// ========================== 数据读取扩展 ==========================
/** 刷新关注列表 */
suspend fun FriendBiz.refreshFollowList(): DataResult<HashSet<String>> {
    // When disabled, it returns without touching refreshStatus.
    if (!enabled.get()) return uninitializedResult()
    refreshStatus.value = DataResult.Status.LOADING
    val accumulatedTargetIds = HashSet<String>()
    var rollId: Long? = null
    val size = 50
    // The loop is capped at 100 pages of 50, so at most 5000 IDs are collected.
    for (i in 1..100) {
        Logger2.i("准备拉取第%d页关注数据", i)
        val result = this.repository.queryFriendPage(size, rollId)
        val data = result.data
        val targetIds = data?.targetIds
        if (!result.isSuccess) {
            Logger2.e(result.exception, "拉取第%d页关注数据失败", i)
            refreshStatus.value = DataResult.Status.ERROR
            return DataResult.Companion.error(AppException(null, result.exception))
        } else if (data == null || targetIds == null || targetIds.isEmpty()) {
            Logger2.i("拉取第%d页关注数据Data为空 终止拉取", i)
            break
        } else {
            // The first request sends a null cursor.
            rollId = data.rollId
            accumulatedTargetIds.addAll(targetIds.filterNotNull())
            // A short page, such as 30 of 50, ends paging; a full page keeps the loop going.
            if (targetIds.size < size) {
                break
            }
        }
    }
    Logger2.i("全部关注数据拉取完毕，共:%d条", accumulatedTargetIds.size)
    this.notifyFollowListChanged(accumulatedTargetIds, notifyDataChange = true, syncToDB = true)
    refreshStatus.value = DataResult.Status.SUCCESS
    return DataResult.Companion.success(accumulatedTargetIds)
}
