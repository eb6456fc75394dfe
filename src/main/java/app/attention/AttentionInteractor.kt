/*
 * Fetches the recommended circle list, the followed circle list, and follow or unfollow results,
 * taking the first emission of each repository flow. Recommended pages use a cursor: circleId and
 * feedCount from the last item of one page go with the next request, so pages must be asked for in
 * order from page 1.
 */
package app.attention

import android.content.Context
import app.data.api.MetaApiService
import com.meta.box.data.model.AttentionCircleResult
import kotlinx.coroutines.flow.first

class AttentionInteractor(
    context: Context,
    private val metaRepository: MetaApiService,
) {
    /** 推荐接口分页用：当前页最后一条 circleId */
    private var circleId: String? = null

    /** 推荐接口分页用：当前页最后一条 feedCount */
    private var feedCount: Long? = null

    /** 推荐数据（分页） */
    suspend fun getRecommendData(
        page: Int,
        limit: Int,
    ): AttentionCircleResult? {
        /* 第 1 页需要清空分页游标 */
        if (page == 1) {
            circleId = null
            feedCount = null
        }
        // At this point the cursor still holds the values from the previous page; on page 1 both
        // are null.
        val dataResult =
            metaRepository.getAttentionRecommendList(
                page,
                limit,
                circleId,
                feedCount,
            ).first()
        /* 更新分页游标 */
        dataResult.data?.dataList
            ?.lastOrNull()
            ?.let {
                // An empty or null list leaves the cursor as it was, so the next page is requested
                // with the old cursor again.
                circleId = it.circleId
                feedCount = it.feedCount
            }
        return dataResult.data
    }

    /** 关注数据 */
    suspend fun getFollowData(
        page: Int,
        limit: Int,
    ): AttentionCircleResult? {
        val dataResult =
            metaRepository.getAttentionFollowList(page, limit)
                .first()
        return dataResult.data
    }

    /** 关注/取关 */
    suspend fun attentionCircle(
        circleId: String,
        action: Int,
    ): Boolean {
        val dataResult =
            metaRepository.attentionCircle(action, circleId)
                .first()
        return dataResult.isSuccess
    }
}
