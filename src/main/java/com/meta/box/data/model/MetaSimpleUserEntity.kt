/*
 * Room row for table meta_im_user keyed by uuid, which defaults to "0"; nickname, avatar and
 * gender are fixed while remark, number and dress-up fields stay mutable.
 */
package com.meta.box.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "meta_im_user")
data class MetaSimpleUserEntity(
    @PrimaryKey
    val uuid: String = "0",
    val nickname: String? = null,
    val avatar: String? = null,
    val gender: Int = 0,
    var remark: String? = null,
    var metaNumber: String? = null,
    var nineBit: String? = null /*聊天气泡*/,
    var textColor: String? = null,/*消息颜色*/
    var frameUrl: String? = null /*头像框*/
)
