/*
 * Adapter over UIMessage items that carries the action callback and lookup helpers for a chat
 * list. ViewHolder caches a row's views, and MessageActionCallback receives user actions.
 * ActionClickListener and CopyClickListener reach that callback through the callback field.
 */
package chat.messages

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.ly123.tes.mgs.im.model.UIMessage
import com.ly123.tes.mgs.im.view.ProviderContainerView
import com.ly123.tes.mgs.metacloud.message.InviteMessage
import com.ly123.tes.mgs.metacloud.message.UgcGameCardMessage
import com.ly123.tes.mgs.metacloud.model.Message

class MessageAdapter(
    val context: Context?,
    listener: MessageActionCallback?,
) : BaseMessageAdapter<UIMessage>(0) {
    class ViewHolder {
        var avatarView: ImageView? = null
        var nameView: TextView? = null
        var contentContainer: ProviderContainerView? = null
        var timeView: TextView? = null
        var progressBar: ProgressBar? = null
        var errorIcon: ImageView? = null
        var divider: View? = null
        var checkIcon: ImageView? = null
        var leftLayout: LinearLayout? = null
        var rightLayout: LinearLayout? = null
        var footer: View? = null
        var statusView: ImageView? = null
        var bubbleContainer: ViewGroup? = null
        var playIcon: ImageView? = null
    }

    interface MessageActionCallback {
        fun onAvatarClick(userId: String)
        fun onNameClick(userId: String)
        fun onMessageClick(message: Message?)
        fun onInviteClick(inviteInfo: InviteMessage.InviteInfo?)
        fun onGameCardClick(gameInfo: UgcGameCardMessage.UgcGameInfo?)
        fun onPairClick(first: String?, second: String?)
        fun onLinkClick(url: String?)
        fun onImageClick(url: String?)
        fun onImagesClick(urls: Array<String>?)
        fun onVoiceClick(url: String?)
        fun onResendClick()
        fun copy()
    }

    @JvmField
    val callback: MessageActionCallback? = listener

    var enabled = false

    /**
     * Ids equal positions, so an item's id changes whenever rows are inserted or removed before
     * it.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Scans from the start and returns the index of the first message sent strictly after time.
     * With sent times 10, 20, 20, 30 and time 20 it returns 3; with time 30 it returns the count,
     * 4. Each item must be non-null, or !! throws.
     */
    fun findPositionAfter(time: Long): Int {
        val n = getCount()
        var i = 0
        while (i < n) {
            if (getItem(i)!!.getSentTime() > time) return i
            i++
        }
        return getCount()
    }

    companion object {
        @JvmStatic
        fun setGravity(gravity: Int, viewGroup: ViewGroup) {
            // The cast requires viewGroup's layout params to be FrameLayout.LayoutParams,
            // otherwise a ClassCastException is thrown. The params object is changed in place.
            val lp = viewGroup.getLayoutParams() as FrameLayout.LayoutParams
            lp.gravity = gravity
        }
    }
}
