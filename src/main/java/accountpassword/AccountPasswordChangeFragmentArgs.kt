/*
 * Carries the optional signCode navigation argument and rebuilds it from a Bundle, yielding null
 * when the key is absent.
 */
package accountpassword

import android.os.Bundle
import androidx.navigation.NavArgs

data class AccountPasswordChangeFragmentArgs(
    val signCode: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountPasswordChangeFragmentArgs {
            // The class loader is set before any read, since the Bundle may need it to unparcel
            // its values.
            bundle.setClassLoader(AccountPasswordChangeFragmentArgs::class.java.classLoader)
            val localVariable = if (bundle.containsKey("signCode")) {
                bundle.getString("signCode")
            } else {
                null
            }
            return AccountPasswordChangeFragmentArgs(
                signCode = localVariable,
            )
        }
    }
}
