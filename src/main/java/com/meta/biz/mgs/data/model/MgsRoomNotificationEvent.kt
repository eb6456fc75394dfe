package com.meta.biz.mgs.data.model

class MgsRoomNotificationEvent(
    val groupID: String?,
    val type: String?,
    val json: String?
)
