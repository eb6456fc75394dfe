/*
 * Click handler that logs the scan click, then asks FriendNavigator to request camera access and
 * start scanning from the fragment's activity.
 */
package app.friend2

import android.view.View
import androidx.core.os.bundleOf
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.FriendNavigator
import com.meta.box.ui.im.friendadd.AddFriendFragment

/**
 * 处理扫描二维码点击事件
 */
class ScanQrClickHandler(private val fragment: AddFriendFragment) : (View) -> Unit {
    override fun invoke(value: View) {
        EventTracker.trackEvent(EventCatalog.ADD_FRIEND_SCAN_CLICK, "version" to 2)
        // The fragment goes along with the request key string, and the extras bundle tags the
        // source as "add_friend_scan".
        FriendNavigator.requestCameraAndScan(
            fragment.requireActivity(),
            fragment,
            "key_request_scan_qrcode.from.add.friend",
            null,
            bundleOf("scan_source" to "add_friend_scan"),
        )
    }
}
