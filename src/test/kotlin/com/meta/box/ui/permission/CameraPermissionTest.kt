package com.meta.box.ui.permission

import android.Manifest
import com.meta.box.testing.AppStart.tap
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.meta.box.R
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppStart.onScreen
import com.meta.box.testing.AppStart.shown
import com.meta.box.testing.AppTestRunner
import com.meta.box.ui.main.MainFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * From the app's start: the home tab's scan button asks for the camera with the app's reason;
 * a refusal keeps the scan closed with a toast; once the camera is allowed the scan opens.
 */
@RunWith(AppTestRunner::class)
class CameraPermissionTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun scanAsksForTheCameraAndOpensOnlyWhenAllowed() {
        val activity = AppStart.launchAgreed()
        val main = AppStart.until { activity.shown<MainFragment>() }
        val scan = AppStart.until { main.view?.findViewById<View>(R.id.iv_home_scan) }
        val nav = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        scan.tap()
        val dialog = AppStart.until { activity.shown<PermissionDialogFragment>() }
        assertEquals(activity.getString(R.string.request_camera_permission_desc), dialog.dialog!!.findViewById<TextView>(R.id.tv_des).onScreen().text.toString())
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        AppStart.settle()
        assertEquals(activity.getString(R.string.web_camera_permission_denied), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.main, nav.navController.currentDestination!!.id)

        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        scan.tap()
        assertEquals(R.id.qr_code_scan, nav.navController.currentDestination!!.id)
    }
}
