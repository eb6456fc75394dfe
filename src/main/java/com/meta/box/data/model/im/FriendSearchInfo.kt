/*
 * Holds one user entry: raw nickname and metaNumber strings alongside CharSequence display
 * versions, with friendship, self and dress fields that stay changeable after construction.
 */
package com.meta.box.data.model.im

import com.ly123.tes.mgs.metacloud.model.DressUseOther

data class FriendSearchInfo(
    val uuid: String,
    var nickname: String? = null,
    var displayName: CharSequence? = null,
    val avatar: String? = null,
    val gender: Int = 0,
    val gamePackageName: String? = null,
    val metaNumber: String,
    var displayMetaNumber: CharSequence? = null,
    val lastPlayGameName: String? = null,
    //是否好友 true好友 false不是好友
    var bothFriend: Boolean,
    var isSelf: Boolean = false,
    var dressUse: DressUseOther? = null
)
