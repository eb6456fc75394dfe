package com.meta.box.data.model

/**
 * One page of the user's played games; end is set on the last page.
 */
data class MyGameListApiResult(
    val dataList: List<MyGameInfoEntity>?,
    val end: Boolean = false,
)
