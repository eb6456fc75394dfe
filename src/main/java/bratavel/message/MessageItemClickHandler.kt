package bratavel.message

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meta.box.R
import com.meta.box.data.model.editor.family.BrataVelMessage
import com.meta.box.ui.editor.photo.message.FamilyPariMessageRefuseDialog

/**
 * 家庭配对消息页面：消息项 ChildClick 分发回调
 *
 * 处理同意/拒绝按钮的点击分发逻辑
 *
 * @param fragment 所属的 [PairMessageListFragment] 引用，用于访问 adapter、viewModel、弹窗
 */
class MessageItemClickHandler(
    private val fragment: PairMessageListFragment,
) : (BaseQuickAdapter<*, *>, View, Int) -> Unit {

    override fun invoke(ad: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item comes from the fragment's adapter, not from the passed one. The cast throws if
        // the entry is not a BrataVelMessage.
        val item = fragment.adapter.data[position] as BrataVelMessage

        when (view.id) {
            // Agree sends at once. Refusing goes through a confirmation dialog first.
            R.id.tv_agree_change -> {
                fragment.viewModel.agreeMessage(item, position)
            }

            R.id.img_group_message_delete -> {
                // Both button labels are passed as null.
                val dialog = FamilyPariMessageRefuseDialog(
                    RefuseConfirmAction(fragment, item, position),
                    fragment.getString(R.string.group_pair_refuse_tips),
                    null,
                    null,
                )
                // The tag names this dialog inside the child fragment manager.
                dialog.show(fragment.childFragmentManager, "FamilyPariMessageRefuseDialog")
            }
        }
    }
}
