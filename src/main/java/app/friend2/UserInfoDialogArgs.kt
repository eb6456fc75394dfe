/*
 * Carries the navigation arguments for a user info dialog: a required uuid and a showChatting flag
 * that defaults to true. Both are written to and read from a Bundle under the keys "uuid" and
 * "showChatting".
 */
package app.friend2

import android.os.Bundle
import androidx.navigation.NavArgs

data class UserInfoDialogArgs(val uuid: String, val showChatting: Boolean = true) :
    NavArgs {

    /** Writes both arguments under the keys fromBundle reads them from. */
    fun toBundle(): Bundle {
        return Bundle().apply {
            putString("uuid", uuid)
            putBoolean("showChatting", showChatting)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserInfoDialogArgs {
            // The class loader is set before any read so the bundle unparcels with the app's
            // classes.
            bundle.classLoader = UserInfoDialogArgs::class.java.classLoader
            // Both a missing "uuid" key and a key mapped to null throw IllegalArgumentException;
            // there is no fallback value.
            val uuid: String?
            if (bundle.containsKey("uuid")) {
                uuid = bundle.getString("uuid")
                if (uuid == null) {
                    throw IllegalArgumentException("Argument \"uuid\" is marked as non-null but was passed a null value.")
                }
            } else {
                uuid =
                    throw IllegalArgumentException("Required argument \"uuid\" is missing and does not have an android:defaultValue")
            }
            // showChatting becomes true only when its key is absent, matching the constructor
            // default.
            return app.friend2.UserInfoDialogArgs(
                uuid, if (bundle.containsKey("showChatting")) bundle.getBoolean("showChatting") else true
            )
        }
    }
}
