/*
 * Pairs a fixed RoomInfo with a UserInfo that can be reassigned.
 */
package com.meta.biz.mgs.data.model

import com.ly123.tes.mgs.metacloud.model.UserInfo

data class StrangerMessageExtra(
    val roomInfo: RoomInfo,
    var userInfo: UserInfo
)
