/*
 * On click, asks FriendNavigator to request camera access and start a QR scan. It passes the
 * activity, the fragment, a fixed request key, the camera permission text and a bundle setting
 * scan_source to tab_scan.
 */
package app.home

import android.view.View
import androidx.core.os.bundleOf
import com.meta.box.R
import app.navigation.FriendNavigator

internal class ScanQrcodeClickHandler(private val homeFragment: HomeFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        val activity = homeFragment.requireActivity()
        val fragment = homeFragment
        val requestKey = "key_request_scan_qrcode.from.home"
        val permissionDesc = homeFragment.getString(R.string.request_camera_permission_desc)
        val args = bundleOf(Pair("scan_source", "tab_scan"))
        FriendNavigator.requestCameraAndScan(activity, fragment, requestKey, permissionDesc, args)
    }
}
