/*
 * Pairs a reply total with an optional, mutable list of replies.
 */
package com.meta.box.data.model.appraise

import java.util.ArrayList

data class AppraiseReplyExpend(
    var total: Long,
    var dataList: ArrayList<AppraiseReply>?
)
