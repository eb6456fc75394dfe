package reflection

/**
 * Look-ups of android.app.ActivityThread by reflection, kept once found. A failed look-up stays
 * null, so the next caller tries again.
 */
object ActivityThreadCache {
    var activityThreadClass: Class<*>? = null

    var currentActivityThread: Any? = null
}
