/*
 * Handles a click, using type to decide how first and second are cast. Type 0 tells the callback
 * false and removes the recharge prompt. Any other type passes the card's gameId to onVoiceClick.
 * Arguments that don't match the type throw ClassCastException only at click time.
 */
package ui.listener

import android.view.View
import chat.messages.MessageAdapter
import com.ly123.tes.mgs.metacloud.message.GameCardMessage
import com.meta.box.ad.entrance.adfree.view.RechargePromptView

class GameCardClickListener(
    private val type: Int,
    private val first: Any?,
    private val second: Any?,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = first as ((Boolean) -> Unit)?
                val promptView = second as RechargePromptView
                // The callback runs before the prompt view removes itself.
                callback?.invoke(false)
                promptView.removeSelf()
            }
            else -> {
                val info = first as GameCardMessage.GameCardInfo
                val listener = second as MessageAdapter.MessageActionCallback?
                val gameId = info.gameId
                // A missing gameId or listener makes the click do nothing.
                if (gameId != null && listener != null) {
                    listener.onVoiceClick(gameId)
                }
            }
        }
    }
}
