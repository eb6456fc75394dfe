package com.meta.box.data.model.rank

/**
 * One page of a rank's games; a missing end flag is read as the last page.
 */
data class RankGameListApiResult(
    val dataList: MutableList<RankGameInfo>?,
    val end: Boolean?,
)
