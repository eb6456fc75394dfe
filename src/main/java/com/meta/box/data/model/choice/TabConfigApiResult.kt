package com.meta.box.data.model.choice

/**
 * The server's tab configuration: one entry per page (biz "choice" for the choice page,
 * "homepage" for the home page), each with its tabs.
 */
data class TabConfigApiResult(
    val items: List<TabConfigItem>?,
)

data class TabConfigItem(
    val biz: String?,
    val confList: List<ChoiceTabInfo>?,
)
