/*
 * Holds the two string navigation arguments of the change-phone screen and rebuilds them from a
 * Bundle. fromBundle requires both keys to be present and non-null. It checks signCode first and
 * then account, and throws IllegalArgumentException at the first failure, so a bundle missing both
 * reports only signCode.
 */
package app.account

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChangePhoneFragmentArgs(
    val signCode: String,
    val account: String
) : NavArgs {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ChangePhoneFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read from
            // it.
            bundle.classLoader = ChangePhoneFragmentArgs::class.java.classLoader
            val __signCode : String?
            if (bundle.containsKey("signCode")) {
                __signCode = bundle.getString("signCode")
                if (__signCode == null) {
                    throw IllegalArgumentException("Argument \"signCode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"signCode\" is missing and does not have an android:defaultValue")
            }
            val __account : String?
            if (bundle.containsKey("account")) {
                __account = bundle.getString("account")
                if (__account == null) {
                    throw IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"account\" is missing and does not have an android:defaultValue")
            }
            return ChangePhoneFragmentArgs(__signCode, __account)
        }
    }
}
