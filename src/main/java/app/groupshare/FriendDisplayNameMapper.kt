/*
 * Gives a friend's pinyin sort key, taken from a non-blank remark, else the name, else empty.
 */
package app.groupshare

import com.meta.box.biz.friend.model.FriendInfo
import app.util6.PinyinUtils

val FriendDisplayNameMapper: (FriendInfo) -> String = {
    PinyinUtils.toPinyin2(
        if (it.remark.isNullOrBlank()) {
            it.name ?: ""
        } else {
            it.remark ?: ""
        }
    )
}
