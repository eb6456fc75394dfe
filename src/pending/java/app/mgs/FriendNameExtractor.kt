package app.mgs

import app.util6.PinyinUtils
import com.meta.box.biz.friend.model.FriendInfo

object FriendNameExtractor : (FriendInfo) -> String {
    override fun invoke(friend: FriendInfo): String {
        // A non-blank remark is preferred over the friend's own name
        val rawName = friend.remark?.takeIf {
            it.isNotBlank()
        } ?: (friend.name ?: "")
        // With no usable remark and a null name, an empty string is converted.
        return PinyinUtils.toPinyin(rawName)
    }
}
