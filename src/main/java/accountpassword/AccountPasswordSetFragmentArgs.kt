/*
 * Holds the navigation arguments for the password-set screen and rebuilds them from a Bundle,
 * falling back to the constructor defaults when a key is absent.
 */
package accountpassword

import android.os.Bundle
import androidx.navigation.NavArgs

data class AccountPasswordSetFragmentArgs(
    val metaNumber: String? = null,
    val signCode: String? = null,
    val verifySignCode: Boolean = true,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountPasswordSetFragmentArgs {
            bundle.classLoader = AccountPasswordSetFragmentArgs::class.java.classLoader
            // An empty bundle yields (null, null, true); a key that is present is read even if its
            // stored value is null.
            return AccountPasswordSetFragmentArgs(
                if (bundle.containsKey("metaNumber")) bundle.getString("metaNumber") else null,
                if (bundle.containsKey("signCode")) bundle.getString("signCode") else null,
                if (bundle.containsKey("verifySignCode")) bundle.getBoolean("verifySignCode") else true
            )
        }
    }
}
