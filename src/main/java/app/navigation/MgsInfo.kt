package app.navigation

import androidx.fragment.app.Fragment
import com.meta.box.R
import com.meta.box.util.extension.showToastResIfAttached

/**
 * Camera permission refused in FriendNavigator.requestCameraAndScan: the scan is not opened and the
 * user is told why, as ScreenPermissionDeniedAction does; the
 * event catalog has no refusal event for the camera, so [params] (the caller's game fields) are
 * only kept.
 */
internal class MgsInfo(
    private val fragment: Fragment,
    @Suppress("unused") private val params: Map<String, String>,
) : () -> Unit {
    override fun invoke() {
        fragment.showToastResIfAttached(R.string.web_camera_permission_denied)
    }
}
