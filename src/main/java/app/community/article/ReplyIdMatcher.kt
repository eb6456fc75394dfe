/*
 * Predicate that is true for replies whose replyId equals the given id.
 */
package app.community.article

import com.meta.box.data.model.community.Reply

class ReplyIdMatcher(private val replyId: String) : (Reply) -> Boolean {
    override fun invoke(reply: Reply): Boolean {
        return reply.replyId == replyId
    }
}
