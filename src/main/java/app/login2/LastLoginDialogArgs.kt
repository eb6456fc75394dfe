/*
 * Holds the two navigation arguments of the last-login dialog and rebuilds them from a Bundle.
 * fromBundle needs both "source" and "lastLoginInfo", and throws IllegalArgumentException when
 * either key is missing or lastLoginInfo holds null. equals, hashCode and toString all use both
 * fields, so two instances with the same source and equal login info count as equal.
 */
package app.login2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.meta.box.data.model.LoginInfoV2
import java.io.Serializable

class LastLoginDialogArgs(
    val source: Int,
    val lastLoginInfo: LoginInfoV2
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun hashCode(): Int {
        var result = source
        // Standard 31-multiplier fold, so source 2 with an info hash of 5 gives 31 * 2 + 5 = 67.
        result = 31 * result + lastLoginInfo.hashCode()
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is LastLoginDialogArgs) {
            return false
        }
        if (source != other.source) {
            return false
        }
        if (lastLoginInfo != other.lastLoginInfo) {
            return false
        }
        return true
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun toString(): String {
        return "LastLoginDialogArgs(source=$source, lastLoginInfo=$lastLoginInfo)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LastLoginDialogArgs {
            // The class loader is set before any read so the Bundle can unmarshal the app's
            // LoginInfoV2 value.
            bundle.setClassLoader(LastLoginDialogArgs::class.java.classLoader)
            if (!bundle.containsKey("source")) {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            } else {
                return LastLoginDialogArgs(
                    bundle.getInt("source"),
                    if (bundle.containsKey("lastLoginInfo")) {
                        // This type check runs on every call. If LoginInfoV2 is neither Parcelable
                        // nor Serializable, the call throws UnsupportedOperationException even
                        // when the key is present.
                        if (Parcelable::class.java.isAssignableFrom(LoginInfoV2::class.java) || Serializable::class.java.isAssignableFrom(LoginInfoV2::class.java)) {
                            // A key that is present but holds null is rejected in the same way as
                            // a missing key.
                            bundle["lastLoginInfo"] as LoginInfoV2? ?: throw IllegalArgumentException("Argument \"lastLoginInfo\" is marked as non-null but was passed a null value.")
                        } else {
                            throw UnsupportedOperationException(LoginInfoV2::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }
                    } else {
                        throw IllegalArgumentException("Required argument \"lastLoginInfo\" is missing and does not have an android:defaultValue")
                    }
                )
            }
        }
    }
}
