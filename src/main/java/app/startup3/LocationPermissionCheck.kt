package app.startup3

import android.Manifest
import android.app.Application
import androidx.core.content.PermissionChecker
import app.kv.MetaKVStore
import org.koin.core.context.GlobalContext

/**
 * Checks the location permission at start: once the user has granted it (in the system settings,
 * say), it no longer counts as always denied.
 */
object LocationPermissionCheck : () -> Unit {
    override fun invoke() {
        val application = GlobalContext.get().get<Application>()
        val granted = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        ).all { PermissionChecker.checkSelfPermission(application, it) == PermissionChecker.PERMISSION_GRANTED }
        if (granted) {
            GlobalContext.get().get<MetaKVStore>().localSettingsStore.hasAlwaysDeniedLocationPermission = false
        }
    }
}
