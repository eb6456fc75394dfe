/*
 * Gives a friend's name sort key. It uses the remark when it is not blank, else the name, else an
 * empty string, and converts it with PinyinUtils.toPinyin2.
 */
package app.solsanex

import com.meta.box.biz.friend.model.FriendInfo
import app.util6.PinyinUtils

internal object FriendNameMapper : (FriendInfo) -> String {
    override fun invoke(it: FriendInfo): String {
        return PinyinUtils.toPinyin2(
            if (it.remark?.isBlank() == false) {
                it.remark
            } else {
                it.name
            }.orEmpty()
        )
    }
}
