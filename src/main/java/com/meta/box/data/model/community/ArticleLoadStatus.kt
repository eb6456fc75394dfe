/*
 * Records where a load's new items start and slices them out of the loaded list.
 */
package com.meta.box.data.model.community

import app.result.RecommendState
import com.meta.box.data.base.LoadType

class ArticleLoadStatus(
    name: String? = "",
    var position: Int = 0,//开始位置
    count: Int = 0,//新增数量
    status: LoadType = LoadType.Refresh,
    isEnd: Boolean = false

) : RecommendState(name, count, status, isEnd) {
    fun <T> getUpdateList(list: List<T>): List<T> {
        val start = position
        // Exclusive end: position 10 with updateSize 5 gives indexes 10 to 14.
        val end = updateSize + position
        return list.subList(start, end)
    }
}
