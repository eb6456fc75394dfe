/*
 * Builds a sort key from the name a row shows: the remark if it is non-blank, otherwise the name,
 * with null becoming empty. The result is passed through PinyinUtils.toPinyin2.
 */
package friendlist

import app.util6.PinyinUtils
import com.meta.box.biz.friend.model.FriendInfo

class NameSortKeyMapper : Function1<FriendInfo, String> {
    override fun invoke(item: FriendInfo): String {
        val remark = item.remark
        val nameToUse = if (remark == null || remark.isBlank()) {
            item.name ?: ""
        } else {
            item.remark ?: ""
        }
        return PinyinUtils.toPinyin2(nameToUse)
    }
}
