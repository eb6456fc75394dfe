package bratavel.message

import com.meta.box.util.extension.showToast
import bratavel.message.NotificationViewModel.Event

/**
 * 家庭配对消息页面：Action 事件分发回调
 *
 * 处理 ViewModel 产出的一次性 Action 事件（成功/失败等 UI 反馈）
 *
 * @param fragment 所属的 [PairMessageListFragment] 引用
 */
class MessageActionHandler(
    private val fragment: PairMessageListFragment,
) : (Event) -> Unit {

    override fun invoke(event: Event) {
        // This matches on ordinal, so each branch catches exactly one Event entry. Any other entry
        // does nothing.
        when (event.ordinal) {
            Event.Agree.ordinal -> {
                // A null message skips both the parent refresh flag and the item update.
                event.message?.let {
                    // 同意成功
                    (fragment.requireParentFragment() as? PairMessageDialog)?.needsRefresh =
                        true
                    // The agree branch passes status 1 (TYPE_AGREE) and the refuse branch passes 2 (TYPE_REFUSE).
                    fragment.updateMessageStatus(it, event.position, 1)
                }
            }

            Event.Disagree.ordinal -> {
                event.message?.let {
                    // 拒绝成功
                    (fragment.requireParentFragment() as? PairMessageDialog)?.needsRefresh =
                        true
                    fragment.updateMessageStatus(it, event.position, 2)
                }
            }

            Event.Failed.ordinal -> {
                fragment.showToast(event.errorMessage.orEmpty())
            }
        }
    }
}
