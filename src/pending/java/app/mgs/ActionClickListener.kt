/*
 * One click listener serves several actions chosen by an integer code, and each code casts target
 * and extra to the types it needs.
 */
package app.mgs

import android.view.View
import app.mgs.callback.MgsInviteHost
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.data.model.MyGameItem
import com.meta.box.ui.view.richeditor.RichUtils
import subscribe.MyGameAdapter

/**
 * 通用点击监听器
 */
class ActionClickListener(
    private val action: Int,
    private val target: Any?,
    private val extra: Any?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // 0 toasts the friend's uuid, 1 calls the optional subscribe callback, and any other code
        // passes the text click on.
        when (action) {
            0 -> (target as MgsInviteHost).showToast((extra as FriendInfo).uuid)
            1 -> (target as MyGameAdapter).onSubscribeClick?.invoke(extra as MyGameItem)
            else -> RichUtils.onTextClick(target as RichUtils, extra as String, v)
        }
    }
}
