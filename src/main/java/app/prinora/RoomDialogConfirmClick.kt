/*
 * On confirm, the dialog reports its dialogKey with true in two ways: as a fragment result under
 * "result_key_ts_room_dialog" and through the optional onConfirm callback. It then dismisses
 * itself, even after its state has been saved.
 */
package app.prinora

import android.view.View
import androidx.fragment.app.setFragmentResult
import app.util6.DialogConfig
import com.meta.box.ui.detail.room2.TSGameRoomDialog
import com.meta.box.ui.detail.room2.TSGameRoomDialogArgs

class RoomDialogConfirmClick(
    private val dialog: TSGameRoomDialog,
    private val params: TSGameRoomDialogArgs,
) : (View) -> Unit {

    override fun invoke(v: View) {
        dialog.setFragmentResult(
            "result_key_ts_room_dialog",
            DialogConfig(params.dialogKey, true).toBundle(),
        )
        dialog.onConfirm?.invoke(params.dialogKey, true)
        dialog.dismissAllowingStateLoss()
    }
}
