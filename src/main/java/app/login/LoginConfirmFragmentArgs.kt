/*
 * Holds the one navigation argument of the login confirmation screen and rebuilds it from a
 * Bundle. fromBundle checks for the key, then the argument type, then the value, and throws at the
 * first check that fails.
 */
package app.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.account.LoadStatusUtils
import com.meta.box.data.model.SsoLoginRequest
import java.io.Serializable

data class LoginConfirmFragmentArgs(val ssoLoginRequest: SsoLoginRequest): NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginConfirmFragmentArgs {
            // The argument has no default value, so a missing key is rejected before anything is
            // read.
            if (!LoadStatusUtils.hasBundleKey(bundle, "bundle", LoginConfirmFragmentArgs::class.java, "ssoLoginRequest")) {
                throw IllegalArgumentException("Required argument \"ssoLoginRequest\" is missing and does not have an android:defaultValue")
            }
            // The value is read only when the model type is Parcelable or Serializable, and the
            // lookup is cast to the nullable type so that a null value reaches the check below.
            if (Parcelable::class.java.isAssignableFrom(SsoLoginRequest::class.java) || Serializable::class.java.isAssignableFrom(SsoLoginRequest::class.java)) {
                val ssoLoginRequest = bundle["ssoLoginRequest"] as SsoLoginRequest?
                if (ssoLoginRequest == null) {
                    throw IllegalArgumentException("Argument \"ssoLoginRequest\" is marked as non-null but was passed a null value.")
                }
                return LoginConfirmFragmentArgs(ssoLoginRequest)
            }

            // Reached only when the type check above fails.
            throw UnsupportedOperationException(SsoLoginRequest::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
    }
}
