/*
 * Predicate that matches any reply whose replyId equals the captured reply's replyId.
 */
package app.appraise2

import com.meta.box.data.model.appraise.AppraiseReply

class SameReplyIdFilter(val reply: AppraiseReply) : Function1<AppraiseReply, Boolean> {
    override fun invoke(it: AppraiseReply): Boolean {
        return it.replyId == reply.replyId
    }
}
