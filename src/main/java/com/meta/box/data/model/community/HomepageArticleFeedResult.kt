/*
 * Holds one page of article feed items together with a total count, where the list itself may be
 * null.
 */
package com.meta.box.data.model.community

import java.util.ArrayList

data class HomepageArticleFeedResult(
    val total: Long,
    val dataList: ArrayList<CircleArticleFeedInfo>?,
)
