/*
 * Ties an ImMsg to a chatroom id and package name, all optional.
 */
package com.meta.biz.mgs.data.model

data class MgsTextMessage(
    var chatroomId: String? = null,
    var packageName: String? = null,
    var imMsg: ImMsg? = null
)
