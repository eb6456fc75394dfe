package com.meta.biz.mgs.data.model

class MgsRoomCmdEvent(
    val type: String,
    val json: String?
)
