package com.meta.box.data.model.choice

/**
 * One page of the home subscribe tab: the banner games (shown from the first page) and the
 * timeline, one entry per day with that day's games in subGameList. A missing end flag leaves the
 * end to the caller.
 */
data class HomeSubscribeApiResult(
    val bannerList: List<ChoiceGameInfo>?,
    val dataList: List<ChoiceGameInfo>?,
    val end: Boolean?,
)
