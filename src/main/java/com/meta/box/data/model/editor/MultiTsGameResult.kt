/*
 * Server result for opening a game, with UGC or PGC details and a release count.
 */
package com.meta.box.data.model.editor

import com.meta.box.data.model.community.MultiGameListData

/*
  合并打开TS  服务器返回
 */
data class MultiTsGameResult(
    val localGameType: String?,
    val ugcInfo: UgcGameInfo.Games?,
    val pgcInfo: MultiGameListData?,
    val releaseCount: Int,  // pgc游戏的releaseType数量
) {
    companion object {
        const val TYPE_PGC = "pgc"
        const val TYPE_UGC = "ugc"
    }

    /**
     * True only when localGameType equals "pgc" exactly; null or any other value gives false.
     */
    val isPgcGame: Boolean
        get() = localGameType == TYPE_PGC

    val isUgcGame: Boolean
        get() = localGameType == TYPE_UGC
}
