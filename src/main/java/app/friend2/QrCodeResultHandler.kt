/*
 * Handles the QR code load outcome: false shows a failure toast on the fragment, and true opens a
 * QrCodeDialog through the parent fragment manager under the tag "qrCode".
 */
package app.friend2

import com.meta.box.R
import com.meta.box.ui.im.friendadd.AddFriendFragment
import com.meta.box.util.extension.showToastRes

/**
 * 获取二维码失败时提示，成功时展示二维码弹窗
 */
class QrCodeResultHandler(private val fragment: AddFriendFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (!value) {
            fragment.showToastRes(R.string.get_qr_code_failed)
        } else {
            QrCodeDialog().show(fragment.parentFragmentManager, "qrCode")
        }
    }
}
