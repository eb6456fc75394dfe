/*
 * Updates the fragment's tvPoint badge from a count. The badge is visible only above zero, and its
 * text is capped, so 42 shows "42" and 150 shows "99+".
 */
package app.friend2

import com.meta.box.ui.im.friendadd.AddFriendFragment
import com.meta.box.util.extension.setVisibilityAnimated

/**
 * 监听红点数据更新
 */
class PointBadgeUpdater(private val binding: AddFriendFragment) : (Int) -> Unit {
    override fun invoke(value: Int) {
        binding.binding.tvPoint.setVisibilityAnimated(value > 0, true)
        binding.binding.tvPoint.text = value.takeIf { it <= 99 }?.toString() ?: "99+"
    }
}
