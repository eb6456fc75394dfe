package app.home

import android.view.View
import androidx.core.os.bundleOf
import app.navigation.FriendNavigator
import com.meta.box.R

internal class ScanQrcodeClickListener(private val fragment: HomeTabFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // Asks for camera permission using the explanatory string, then scans. tab_scan records
        // the entry point.
        FriendNavigator.requestCameraAndScan(
            fragment.requireActivity(),
            fragment,
            "key_request_scan_qrcode.from.home",
            fragment.getString(R.string.request_camera_permission_desc),
            bundleOf("scan_source" to "tab_scan")
        )
    }
}
