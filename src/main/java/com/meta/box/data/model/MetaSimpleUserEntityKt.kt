/*
 * Copies a FriendInfo into a MetaSimpleUserEntity, moving name into nickname and flattening the
 * dress-up data into three plain fields.
 */
@file:JvmName("MetaSimpleUserEntityKt")

package com.meta.box.data.model

import com.meta.box.biz.friend.model.FriendInfo

fun FriendInfo.toSimpleUser(): MetaSimpleUserEntity {
    return MetaSimpleUserEntity(
        uuid = this.uuid,
        nickname = this.name,
        avatar = this.avatar,
        gender = this.gender,
        remark = this.remark,
        metaNumber = this.metaNumber,
        nineBit = this.dressUse?.chatBubbleUse?.nineBit,
        textColor = this.dressUse?.chatBubbleUse?.textColor,
        frameUrl = this.dressUse?.portraitFrameUse?.frameUrl,
    )
}
