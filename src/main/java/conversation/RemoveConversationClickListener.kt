package conversation

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View
import com.ly123.tes.mgs.metacloud.message.MetaConversation
import com.meta.box.R
import com.meta.box.ui.dialog.SimpleDialogFragment
import app.util6.PopupHelper

class RemoveConversationClickListener(private val conversation: MetaConversation, private val fragment: ConversationListFragment, private val popupHolder: PopupHelper) : (View) -> Unit {
    override fun invoke(view: View) {
        EventTracker.trackWithPairs(EventCatalog.CONVERSATION_REMOVE_CLICK, Pair("version", 2))
        val builder = SimpleDialogFragment.Builder(fragment)
        builder.setTitle(
            title = fragment.resources.getString(R.string.conversation_remove_msg_resure)
        )
        builder.setContent(content = null)
        builder.setLeftButton(
            leftBtnText = fragment.resources.getString(R.string.dialog_cancel)
        )
        builder.setRightButton(
            rightBtnText = fragment.resources.getString(R.string.im_conversation_menu_remove),
            rightLightBackground = true
        )
        builder.rightCallback = RemoveConversationAction(fragment, conversation)
        builder.show()

        popupHolder.popupWindow?.dismiss()
    }
}
