/*
 * Builds the share platform list from the fetched game circles, can pin a fixed circle first, and
 * writes the list to the share view model. The circle entries also go into the static
 * cachedShareCircles that the circle search view model reads. A trailing "more circles" entry
 * always ends the list.
 */
package app.share

import com.meta.box.R
import com.meta.box.data.model.game.share.ShareCircleInfo
import com.meta.box.data.model.game.share.SharePlatformInfo
import com.meta.box.data.model.game.share.SharePlatformType

class FetchShareCirclesCoroutine(
    private val viewModel: GameDetailShareViewModel,
    private val source: String,
) {
    suspend operator fun invoke() {
        val result = viewModel.metaRepository.fetchShareGameCircles()
        val platformList = mutableListOf<SharePlatformInfo>()
        // Only the "ugcDetail" source gets the pinned circle, which is added before any fetched
        // ones.
        if (source == "ugcDetail") {
            // 还是需要置顶这个游戏圈
            val platformInfo = SharePlatformInfo(
                SharePlatformType.PrireNix,
                0,
                0,
                ShareCircleInfo(
                    "https://cdn.example/upload/image/sample/1671702866750.jpg",
                    "7b1c36a74dc74b73a970e76dc623e941",
                    "搭建你的小宇宙，实现创造梦想",
                    false,
                    "https://cdn.example/1679652220090_807.png",
                    "示例游戏",
                    true
                )
            )
            platformList.add(platformInfo)
        }
        if (result.isSuccess) {
            if (!result.data.isNullOrEmpty()) {
                // True only when the pinned circle was added, so a fetched entry with the same
                // circleId is skipped instead of shown twice.
                val hasCenterAlready = platformList.isNotEmpty()
                for (circleInfo in (result.data ?: emptyList())) {
                    if (hasCenterAlready) {
                        if (circleInfo.circleId == "7b1c36a74dc74b73a970e76dc623e941") {
                            continue
                        }
                    }
                    val platformInfo = SharePlatformInfo(
                        SharePlatformType.PrireNix,
                        0,
                        0,
                        circleInfo
                    )
                    platformList.add(platformInfo)
                    // The check runs after each add, so the list stops at 20 circles counting the
                    // pinned one: pinned plus 19 fetched makes 20.
                    if (platformList.size >= 20) break
                }
            }
        }
        // Every entry so far was built with a circleInfo, which keeps the !! below from failing.
        // The cache is cleared to null when the fetch failed or came back empty and nothing was
        // pinned.
        if (platformList.isEmpty()) {
            GameDetailShareCircleSearchViewModel.cachedShareCircles = null
        } else {
            val cacheCircleList = platformList.map { it.circleInfo!! }
            GameDetailShareCircleSearchViewModel.cachedShareCircles = cacheCircleList
        }
        // 最后加一个更多游戏圈的入口
        val platformInfo = SharePlatformInfo(
            SharePlatformType.PrireNix,
            R.drawable.icon_game_detail_share_more,
            R.string.game_detail_share_more
        )
        // Added after caching, so the "more" entry never enters cachedShareCircles but is always
        // the last item shown.
        platformList.add(platformInfo)
        viewModel.platformListData.value = platformList
    }
}
