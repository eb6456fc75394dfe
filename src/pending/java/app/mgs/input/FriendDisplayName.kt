package app.mgs.input

import app.util6.PinyinUtils
import com.meta.box.biz.friend.model.FriendInfo

/**
 * Gives a friend's sort name: the remark if not blank, else the name or an empty string, converted
 * by PinyinUtils.toPinyin.
 */
class FriendDisplayName: Function1<FriendInfo, String> {
    override fun invoke(it: FriendInfo): String {
        val name = if (it.remark.isNullOrBlank()) it.name ?: "" else it.remark ?: ""
        return PinyinUtils.toPinyin(name)
    }
}
