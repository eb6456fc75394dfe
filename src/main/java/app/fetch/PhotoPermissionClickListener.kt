/*
 * Handles clicks on the scan screen's photo button. It logs an analytics event with the fragment's
 * game arguments and source label, then opens the image picker. When READ_EXTERNAL_STORAGE is not
 * granted, it shows a storage permission dialog first.
 */
package app.fetch

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.PermissionChecker
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.R
import com.meta.box.ui.qrcode.QRCodeScanFragment
import app.dialog.protocol.ExternalStoragePermissionDialog

class PhotoPermissionClickListener(
    private val fragment: QRCodeScanFragment
) : (View) -> Unit {
    override fun invoke(p1: View) {
        fragment.apply {
            EventTracker.trackEvent(
                EventCatalog.QR_SCAN_PHOTO_CLICK,
                hashMapOf(
                    "gameid" to "${args.gameId}",
                    "gamename" to "${args.gameName}",
                    "gamepkg" to "${args.packageName}",
                    "from" to fromLabel
                )
            )
            // The dialog receives openImagePicker as its first callback and an empty lambda as its
            // second, and it is attached to childFragmentManager.
            if (PermissionChecker.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ExternalStoragePermissionDialog({
                    openImagePicker()
                }, {}, R.string.permission_dialog_photo).show(childFragmentManager, "StorageDialogFragment")
            } else {
                openImagePicker()
            }
        }
    }
}
