/*
 * Holds the register screen's navigation arguments and rebuilds them from a Bundle, where source
 * is required while popUpId and gamePackageName fall back to defaults. For example, a bundle
 * holding only a source gives popUpId -1 and an empty package name.
 */
package app.login2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.meta.box.data.model.LoginSource
import java.io.Serializable

data class RegisterFragmentArgs(
        val source: LoginSource,
        val popUpId: Int = -1,
        val gamePackageName: String? = "",
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(`bundle`: Bundle): RegisterFragmentArgs {
            // The class loader is set before reading so a Parcelable source can be unmarshalled
            // with this app's classes.
            bundle.setClassLoader(RegisterFragmentArgs::class.java.classLoader)
            val `popUpId`: kotlin.Int
            if (bundle.containsKey("popUpId")) {
                `popUpId` = bundle.getInt("popUpId")
            } else {
                `popUpId` = -1
            }
            val `gamePackageName`: kotlin.String?
            if (bundle.containsKey("gamePackageName")) {
                // A key present with a null value yields null here, unlike a missing key, which
                // yields the empty default.
                `gamePackageName` = bundle.getString("gamePackageName")
            } else {
                `gamePackageName` = ""
            }
            val `source`: LoginSource
            if (bundle.containsKey("source")) {
                if (Parcelable::class.java.isAssignableFrom(LoginSource::class.java) ||
                        Serializable::class.java.isAssignableFrom(LoginSource::class.java)) {
                    // A source key mapped to null is rejected just like a missing key, since the
                    // property cannot hold null.
                    `source` = bundle.get("source") as LoginSource?
                            ?: throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(LoginSource::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            // Arguments are passed in constructor order, with source first despite being read
            // last.
            return RegisterFragmentArgs(source, `popUpId`, `gamePackageName`)
        }
    }
}
