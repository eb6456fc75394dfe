/*
 * Holds one friend-search hit parsed by Gson, where uuid, name, avatar and metaNumber each accept
 * an alternate JSON key.
 */
package com.meta.box.biz.friend.model

import com.ly123.tes.mgs.metacloud.model.DressUseOther
import com.google.gson.annotations.SerializedName

/**
 * Only uuid and metaNumber are non-null, and bothFriend is the sole field without a default;
 * displayMetaNumber is kept apart from the raw metaNumber.
 */
data class FriendSearchResult(
    /**猜配兼容*/
    @SerializedName(value = "uuid", alternate = ["uid"])
    val uuid: String,
    @SerializedName(value = "name", alternate = ["nickname"])
    val name: String? = null,
    @SerializedName(value = "avatar", alternate = ["portrait"])
    val avatar: String? = null,
    val gender: Int = 0,
    val gamePackageName: String? = null,
    /**猜配兼容*/
    @SerializedName(value = "metaNumber", alternate = ["userNumber"])
    val metaNumber: String,
    var displayMetaNumber: CharSequence? = null,
    val lastPlayGameName: String? = null,	//	最近玩过的游戏名
    var bothFriend: Boolean,
    var isSelf: Boolean = false,
    var dressUse: DressUseOther? = null,
)
