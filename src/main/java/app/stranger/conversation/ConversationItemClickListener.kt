/*
 * Forwards a view click to the owning item's onClick, if it is set.
 */
package app.stranger.conversation

import android.view.View

class ConversationItemClickListener(private val owner: StrangerConversationItem) : Function1<View, Unit> {
    override fun invoke(it: View) {
        owner.onClick?.invoke()
    }
}
