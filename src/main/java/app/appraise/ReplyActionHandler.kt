/*
 * Forwards a nested reply's more-action event to the listener. The Boolean goes in as isAuthor,
 * and the call adds the parent comment, its position looked up at call time, the reply index and
 * the self-view flag.
 */
package app.appraise

import com.meta.box.data.model.appraise.AppraiseReply
import com.meta.box.data.model.appraise.GameAppraiseData

internal class ReplyActionHandler(
    private val adapter: AppraiseAdapter,
    private val data: GameAppraiseData
) : (AppraiseReply, Boolean, Int) -> Unit {
    override fun invoke(replyItem: AppraiseReply, flag: Boolean, index: Int) =
        adapter.listener.onReplyMoreAction(
            data,
            replyItem,
            flag,
            adapter.getItemPosition(data),
            index,
            adapter.isSelfView
        )
}
