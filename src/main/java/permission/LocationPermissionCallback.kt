package permission

import app.location.LocationResult
import timber.log.Timber

/**
 * Receives the location after the user has answered a location permission request.
 */
object LocationPermissionCallback : (LocationResult) -> Unit {
    override fun invoke(result: LocationResult) {
        Timber.d("location permission changed, location: %s", result)
    }
}
