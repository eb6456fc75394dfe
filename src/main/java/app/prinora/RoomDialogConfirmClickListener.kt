/*
 * Confirm-button handler for the game room dialog. It publishes the dialog key with cancelable
 * false as a fragment result under "result_key_ts_room_dialog", calls onConfirm with the same
 * values, then dismisses.
 */
package app.prinora

import android.view.View
import androidx.fragment.app.setFragmentResult
import com.meta.box.ui.detail.room2.TSGameRoomDialog
import com.meta.box.ui.detail.room2.TSGameRoomDialogArgs
import app.util6.DialogConfig

class RoomDialogConfirmClickListener(
    private val dialog: TSGameRoomDialog,
    private val callback: TSGameRoomDialogArgs
) : Function1<View, Unit> {
    /**
     * The fragment result and the direct onConfirm call carry the same key and false, so a
     * listener on either path sees the same values.
     */
    override fun invoke(view: View) {
        // 构建对话框结果 Bundle
        val bundle = DialogConfig(callback.dialogKey, false).toBundle()
        // 设置 Fragment 结果
        dialog.setFragmentResult("result_key_ts_room_dialog", bundle)
        // 执行确定操作回调函数
        dialog.onConfirm?.invoke(callback.dialogKey, false)
        // 关闭对话框
        dialog.dismissAllowingStateLoss()
    }
}
