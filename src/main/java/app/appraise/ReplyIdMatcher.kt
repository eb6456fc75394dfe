/*
 * A predicate that is true for a reply whose replyId equals the given id.
 */
package app.appraise

import com.meta.box.data.model.appraise.AppraiseReply

class ReplyIdMatcher(private val replyId: String) : (AppraiseReply) -> Boolean {
    override fun invoke(reply: AppraiseReply): Boolean = reply.replyId == replyId
}
