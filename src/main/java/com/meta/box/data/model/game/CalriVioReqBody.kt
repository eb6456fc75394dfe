package com.meta.box.data.model.game

/**
 * Shares pcdnFlag, newMd5 and oldMd5 field names with CalriVioInfo.
 */
data class CalriVioReqBody(
    val pcdnFlag: Int,
    val newMd5: String,
    val oldMd5: String,
    val useCompress: String,
    val supportCompresses: List<String>,
)
