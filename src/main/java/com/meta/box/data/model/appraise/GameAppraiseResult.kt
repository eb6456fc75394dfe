/*
 * One page of appraisals with a total count and end flag; dataList may be null.
 */
package com.meta.box.data.model.appraise

data class GameAppraiseResult(
    val total: Long,
    val end: Boolean,
    val dataList: List<GameAppraiseData>?
)
