/*
 * Picks the remark unless it is null or blank, then the name, then an empty string, and converts
 * that choice with PinyinUtils.toPinyin2.
 */
package app.share

import app.util6.PinyinUtils
import com.meta.box.biz.friend.model.FriendInfo

object FriendDisplayNameMapper : (FriendInfo) -> String {
    override fun invoke(info: FriendInfo): String {
        val displayName = info.remark?.takeIf { !it.isBlank() } ?: info.name ?: ""
        return PinyinUtils.toPinyin2(displayName)
    }
}
