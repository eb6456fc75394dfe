package app.mgs.dialog

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.util6.QrCodeGenerator
import app.util6.ToastUtil2
import app.viewbinding.InviteQrDialogBinding
import com.meta.box.R
import com.meta.box.data.model.game.MetaAppInfoEntity

/**
 * The in-game invite as a QR code: scanning it opens [url], the shared link of [gameInfo]. While
 * the user is in a room the room number ([roomCode]) is shown with it.
 */
class ShareDialog(
    activity: Activity,
    private val metaApp: Context,
    val gameInfo: MetaAppInfoEntity?,
    private val url: String,
    private val roomCode: String,
    private val isInRoom: Boolean,
) : BaseBindingDialog(activity) {

    override val binding: InviteQrDialogBinding =
        InviteQrDialogBinding.bind(LayoutInflater.from(metaApp).inflate(R.layout.invite_qr_dialog, null, false))

    override fun setupContent() {
        binding.ivCloseDialog.setOnClickListener { dismiss() }
        binding.tvRoomNumber.text = roomCode
        binding.tvRoomNumber.visibility = if (isInRoom && roomCode.isNotEmpty()) View.VISIBLE else View.GONE
        val size = (metaApp.resources.displayMetrics.density * QR_SIZE_DP + 0.5f).toInt()
        val qrCode = QrCodeGenerator().apply {
            content = url
            width = size
            height = size
        }.generateQrBitmap()
        if (qrCode == null) {
            ToastUtil2.showToast(metaApp.getString(R.string.get_qr_code_failed))
        } else {
            binding.ivInviteQrCode.setImageBitmap(qrCode)
        }
    }

    private companion object {
        const val QR_SIZE_DP = 160f
    }
}
