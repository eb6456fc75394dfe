/*
 * Dismiss-button handler for the game room dialog. Like the confirm handler, it publishes the
 * dialog key with cancelable false under "result_key_ts_room_dialog", invokes onConfirm with the
 * same pair and then dismisses.
 */
package app.prinora

import android.view.View
import androidx.fragment.app.setFragmentResult
import com.meta.box.ui.detail.room2.TSGameRoomDialog
import com.meta.box.ui.detail.room2.TSGameRoomDialogArgs
import app.util6.DialogConfig

// 定义RoomDialogDismissClickListener类，继承自Function1<View, Unit>
class RoomDialogDismissClickListener(
    private val dialog: TSGameRoomDialog,
    private val callback: TSGameRoomDialogArgs
) : Function1<View, Unit> {

    /**
     * dismissAllowingStateLoss avoids an exception when the click arrives after the host has saved
     * its instance state.
     */
    override fun invoke(it: View) {
        // 构建对话框结果 Bundle
        val config = DialogConfig(
            dialogKey = callback.dialogKey,
            cancelable = false
        ).toBundle()

        // 将对话框配置信息返回到 Fragment
        dialog.setFragmentResult("result_key_ts_room_dialog", config)

        // 调用对话框回调
        dialog.onConfirm?.invoke(callback.dialogKey, false)

        // 关闭对话框
        dialog.dismissAllowingStateLoss()
    }
}
