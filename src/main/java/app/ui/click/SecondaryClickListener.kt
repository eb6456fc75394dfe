package app.ui.click

import android.view.View
import com.meta.box.ui.friend.conversation.ConversationFragment
import app.editor.published.ArchivedPublishedDialog

/**
 * One listener for two click sites; [kind] picks the branch and [target] must be its type. The
 * kinds that nothing creates stand in SecondaryClickListenerUncalled.
 */
class SecondaryClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            10 -> {
                val dialog = (target as ArchivedPublishedDialog)
                dialog.onStartGameClick.invoke()
                dialog.dismissAllowingStateLoss()
            }
            11 -> {
                val fragment = target as ConversationFragment
                fragment.newMessageCount = 0
                fragment.binding.rcList.setSelection(fragment.binding.rcList.count)
                fragment.updateNewMessageTip()
                fragment.appendEnabled = true
                fragment.adapter?.items?.clear()
                fragment.loadMessages(fragment.conversationType, fragment.targetId ?: "", 3, null, null)
            }
        }
    }
}
