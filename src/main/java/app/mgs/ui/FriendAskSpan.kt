package app.mgs.ui

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.friend.FriendBiz
import com.meta.biz.mgs.data.model.MGSMessage
import com.meta.biz.mgs.data.model.MGSMessageExtra
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The icon at the end of a friend request in the MGS chat. While clickable, a tap accepts the
 * request of the message's sender once; the message then carries isAgreeFriend and its row is
 * bound again with the accepted icon.
 */
class FriendAskSpan(
    private val clickable: Boolean,
    private val adapter: MgsMessageProvider,
    private val position: Int,
    val message: MGSMessage,
    private val extra: MGSMessageExtra,
    private val textView: TextView,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        // A tapped span is highlighted by the text view; the icon should not be.
        textView.highlightColor = Color.TRANSPARENT
        if (!clickable || extra.isAgreeFriend == true) return
        val friendId = extra.imUser?.id ?: return
        MainScope().launch {
            val result = FriendBiz.isFriend(friendId)
            if (result.isSuccess && result.data == true) {
                extra.isAgreeFriend = true
                adapter.notifyItemChanged(position)
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
