/*
 * Groups mutable paging state: oldest and newest Message, request, adapter and final counts, a
 * direction, an index time and flags.
 */
package com.meta.box.data.model.conversation

import com.ly123.tes.mgs.metacloud.model.Message

/**
 * Only the last four flags and getHistoryCount have defaults; all other fields must be passed.
 */
data class LocalMessageInfo(
    var eldestMessage: Message?,
    var newestMessage: Message?,
    var reqCount: Int,
    var direction: HistoryDirection,
    var indexMessageTime: Long,
    var adapterCount: Int,
    var isClickUnread: Boolean = false,
    var mHasMoreLocalMessagesDown: Boolean,
    var finalCount: Int,
    var scrollMode: Int,
    var getHistoryCount: Int = 0,
    var isSuccess: Boolean = false,
    var isClean: Boolean = false
)
