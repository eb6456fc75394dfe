package permission

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import ad.overlay.FloatPermissionCallback

/** The overlay (draw over other apps) permission that float windows outside the app need. */
object PermissionUtils {

    @JvmStatic
    fun checkOverlayPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)

    @JvmStatic
    fun hasOverlayPermission(context: Context): Boolean = checkOverlayPermission(context)

    /**
     * Opens the system's overlay-permission page for this app; when the user comes back, callback
     * gets whether the permission is now granted.
     */
    @JvmStatic
    fun requestOverlayPermission(activity: Activity, callback: FloatPermissionCallback) {
        val fragment = OverlayPermissionFragment()
        fragment.callback = callback
        activity.fragmentManager.beginTransaction().add(fragment, "OverlayPermission").commitAllowingStateLoss()
    }

    @Suppress("DEPRECATION")
    class OverlayPermissionFragment : Fragment() {
        var callback: FloatPermissionCallback? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            retainInstance = true
            if (savedInstanceState != null) return
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.packageName)
            )
            startActivityForResult(intent, REQUEST_CODE)
        }

        // An empty state reaches a fragment recreated after a process kill as null.
        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            outState.putBoolean("requested", true)
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            if (requestCode != REQUEST_CODE) return
            val host = activity ?: return
            callback?.onPermissionResult(checkOverlayPermission(host))
            callback = null
            host.fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    private const val REQUEST_CODE = 199
}
