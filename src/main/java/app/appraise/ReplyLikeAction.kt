/*
 * Forwards a reply like click from the nested reply list to the listener, together with the parent
 * comment and the self-view flag.
 */
package app.appraise

import com.meta.box.data.model.appraise.AppraiseReply
import com.meta.box.data.model.appraise.GameAppraiseData

internal class ReplyLikeAction(
    private val adapter: AppraiseAdapter,
    private val data: GameAppraiseData
) : (AppraiseReply, Int) -> Unit {
    override fun invoke(reply: AppraiseReply, position: Int) =
        adapter.listener.onReplyLikeClick(adapter.isSelfView, data, reply, position)
}
