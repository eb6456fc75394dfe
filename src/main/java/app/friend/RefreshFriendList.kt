/*
 * Fetches recommended friends for pages 1 through pageLimit, each of pageSizeLimit items, and
 * appends them in order. It then publishes and stores the list through notifyFriendListChanged.
 * initStatus goes from LOADING to SUCCESS, or to ERROR if any page fails, and a failed page
 * returns an error without notifying.
 */
package app.friend

import app.error2.AppException
import com.meta.box.biz.friend.model.DataResult
import com.meta.box.biz.friend.model.FriendInfo
import logging.Logger2

/** 刷新好友列表 */
suspend fun FriendBiz.refreshFriendList(
    pageLimit: Int,
    pageSizeLimit: Int
): DataResult<ArrayList<FriendInfo>> {
    if (!enabled.get()) return uninitializedResult()
    this.initStatus.value = DataResult.Status.LOADING
    val maxPages = pageLimit
    val pageSize = pageSizeLimit
    val friendList = ArrayList<FriendInfo>()
    // If pageLimit is below 1 the range is empty, so an empty list is notified and returned as
    // success.
    for (i in 1..maxPages) {
        Logger2.i("准备拉取第%d页好友数据", i)
        val ret = this.repository.queryRecommendFriends(i, pageSize)
        val dataList = ret.data?.dataList
        if (!ret.isSuccess) {
            Logger2.e(ret.exception, "拉取第%d页好友数据失败", i)
            this.initStatus.value = DataResult.Status.ERROR
            return DataResult.Companion.error(AppException(null, ret.exception))
        }
        else if (ret.data == null || dataList == null || dataList.isEmpty()) {
            Logger2.i("拉取第%d页好友数据Data为空 终止拉取", i)
            break
        } else {
            Logger2.i("拉取第%d页好友数据完成，是否全部拉取完毕:%s", i, ret.data.end)
            // Duplicates across pages are kept, since this is a list and not a set.
            friendList.addAll(dataList)
            // Paging stops on the server's end flag, otherwise at pageLimit or on an empty page.
            if (ret.data.end) break
        }
    }
    Logger2.i("全部好友数据拉取完毕，共:%d条", friendList.size)
    this.notifyFriendListChanged(friendList, needUpdateDb = true)
    this.initStatus.value = DataResult.Status.SUCCESS
    return DataResult.Companion.success(friendList)
}
