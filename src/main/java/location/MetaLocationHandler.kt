package location

import app.location.LocationResult

/**
 * The app's location handler, set on LocationConfig when MainActivity is created. No location SDK
 * is in this build, so a request is answered at once through [callback].
 */
class MetaLocationHandler {
    companion object {
        /**
         * The callback of the request in progress; null when none is.
         */
        var callback: ((LocationResult) -> Unit)? = null
    }
}
