/*
 * Request body carrying played-game info; sdFreeSize's default is computed anew whenever an
 * instance is constructed without it.
 */
package com.meta.box.data.model.recommend

import app.util6.FileSizeCalculator

data class RequestRecommendGameBody(
    val reqCount: Int,
    val refreshStatus: Int,
    val playedInfos: ArrayList<PlayedInfo>,
    val categoryId: String = "3602",
    val uiStyle: Int = 1,
    val sdFreeSize: Long = FileSizeCalculator.getSdFreeSize(),
)
