/*
 * Carries a required request key and an optional one-key login info into the agreement dialog, and
 * rebuilds them from a Bundle. requestKey must be present and non-null, otherwise
 * IllegalArgumentException is thrown. oneKeyInfo becomes null when its key is absent or stores
 * null. equals and hashCode cover both fields, and a null oneKeyInfo hashes as 0.
 */
package app.login2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.meta.box.data.model.OneKeyLoginInfo
import java.io.Serializable

class LoginAgreementDialogArgs(
    val requestKey: String,
    val oneKeyInfo: OneKeyLoginInfo?
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun hashCode(): Int {
        var result = requestKey.hashCode()
        // A null oneKeyInfo adds 0, so key "a" with no info hashes to 31 * "a".hashCode().
        result = 31 * result + (oneKeyInfo?.hashCode() ?: 0)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is LoginAgreementDialogArgs) {
            return false
        }
        if (requestKey != other.requestKey) {
            return false
        }
        if (oneKeyInfo != other.oneKeyInfo) {
            return false
        }
        return true
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun toString(): String {
        return "LoginAgreementDialogArgs(requestKey=$requestKey, oneKeyInfo=$oneKeyInfo)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginAgreementDialogArgs {
            var requestKey: String?
            bundle.setClassLoader(LoginAgreementDialogArgs::class.java.classLoader)
            if (!bundle.containsKey("requestKey")) {
                throw IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue")
            } else {
                // The key is known to exist at this point, so null means it was stored as null or
                // held a value that is not a String.
                requestKey = bundle.getString("requestKey")
                if (requestKey == null) {
                    throw IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.")
                } else {
                    return LoginAgreementDialogArgs(
                        requestKey,
                        if (bundle.containsKey("oneKeyInfo")) {
                            if (Parcelable::class.java.isAssignableFrom(OneKeyLoginInfo::class.java) || Serializable::class.java.isAssignableFrom(OneKeyLoginInfo::class.java)) {
                                // Unlike the required arguments, a stored null passes through here
                                // as a null oneKeyInfo.
                                bundle["oneKeyInfo"] as OneKeyLoginInfo?
                            } else {
                                throw UnsupportedOperationException(OneKeyLoginInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                            }
                        } else {
                            null
                        }
                    )
                }
            }
        }
    }
}
