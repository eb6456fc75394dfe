/*
 * Pairs a total count with a nullable list of homepage comment entries.
 */
package com.meta.box.data.model.community

import java.util.ArrayList

data class HomepageCommentFeedResult(
    val total: Long,
    val dataList: ArrayList<HomepageCommentFeedInfo>?
)
