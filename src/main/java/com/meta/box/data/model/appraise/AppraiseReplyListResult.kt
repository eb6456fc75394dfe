/*
 * One page of replies, plus the overall total and an end flag.
 */
package com.meta.box.data.model.appraise

import java.util.ArrayList

data class AppraiseReplyListResult(
    val dataList: ArrayList<AppraiseReply>?,
    val total: Long,
    val end: Boolean
)
