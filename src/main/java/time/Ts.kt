package time

/**
 * Time source of the app: callers store [getNow] as the moment a cache was refreshed.
 * UserPrivilegeInteractor stores it next to "key_refresh_dress_up_time".
 */
object Ts {
    @JvmStatic
    fun getNow(): Long = System.currentTimeMillis()
}
