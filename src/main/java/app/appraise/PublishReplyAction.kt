/*
 * Opens the reply dialog for an appraise, or for a reply under it, but only when a user is logged
 * in and the fragment can safely show a dialog. It fills the view model's publishBundle, which the
 * dialog requires in bindViews. It then registers AppraiseReplyResultAction with the row position
 * and the animate flag.
 */
package app.appraise

import com.meta.box.data.model.MetaUserInfo
import com.meta.box.data.model.appraise.AppraiseReply
import com.meta.box.data.model.appraise.AppraiseReplyPublishBundle
import com.meta.box.data.model.appraise.GameAppraiseData

//游戏评价 评论
class PublishReplyAction(
    val fragment: GameAppraiseFragment,
    val data: GameAppraiseData,
    val reply: AppraiseReply?,
    val position: Int
): (Boolean) -> Unit {
    override fun invoke(animate: Boolean) {
        // Showing a dialog after the state is saved would throw, so visibility, saved state and
        // detachment are all checked first.
        val userInfo = fragment.accountInteractor.userInfoData.value as MetaUserInfo?
        if (userInfo != null && fragment.isVisible && !fragment.isStateSaved && !fragment.isDetached) {
            // A null reply means replying to the appraise itself: replyUid and replyId stay null,
            // and the appraise author's nickname is used. Null user fields become empty strings.
            fragment.appraiseViewModel.publishBundle =
                AppraiseReplyPublishBundle(
                    uid = userInfo.uuid ?: "",
                    nickName = userInfo.nickname ?: "",
                    avatar = userInfo.avatar ?: "",
                    commentId = data.commentId,
                    replyUid = reply?.uid,
                    replyId = reply?.replyId,
                    replyNickname = reply?.nickname ?: data.nickname,
                )
            AppraiseReplyPublishDialog.Launcher(fragment, AppraiseReplyResultAction(
                position = position,
                data = data,
                fragment = fragment,
                animate = animate
            )
            )
        }
    }
}
