/*
 * Pairs a total count with a mutable list of history entries; total is stored apart from dataList.
 */
package com.meta.box.data.model.parental

data class GameManagerSearchHistoryListInfo(
    val total: Int = 0,
    val dataList: MutableList<GameManagerSearchHistoryInfo> = mutableListOf()
)
