package bratavel.message

import com.meta.box.data.model.editor.family.BrataVelMessage

/**
 * 家庭配对消息页面：拒绝确认回调
 *
 * 用户在拒绝确认对话框中确认后，发起拒绝请求
 *
 * @param fragment 所属的 [PairMessageListFragment] 引用
 * @param message 待拒绝的消息项
 * @param position 消息在列表中的位置
 */
class RefuseConfirmAction(
    private val fragment: PairMessageListFragment,
    private val message: BrataVelMessage,
    private val position: Int,
) : (Boolean) -> Unit {

    override fun invoke(confirmed: Boolean) {
        // Only a confirmed dialog sends the refuse request. A false result does nothing. The
        // position is the one captured at click time.
        if (confirmed) {
            // 拒绝
            fragment.viewModel.refuseMessage(
                message, position
            )
        }
    }
}
