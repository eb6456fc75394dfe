/*
 * Holds the six arguments of the login screen and rebuilds them from a Bundle. isTs, gameId and
 * source are required, and the first one missing throws IllegalArgumentException. source also
 * rejects a stored null. gamePackageName falls back to an empty string when absent. popUpId falls
 * back to -1 and lastLoginInfo to null. equals and hashCode compare all six fields, so any
 * differing field makes two instances unequal.
 */
package app.login2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.meta.box.data.model.LoginInfoV2
import com.meta.box.data.model.LoginSource
import java.io.Serializable

class LoginFragmentArgs(
    val isTs: Boolean,
    val gameId: Long,
    val source: LoginSource,
    val gamePackageName: String?,
    val popUpId: Int,
    val lastLoginInfo: LoginInfoV2?
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun hashCode(): Int {
        // isTs seeds the fold as 1 or 0. Each later field is multiplied in by 31, and nullable
        // fields add 0 when null. For example, isTs true with gameId 5 gives 31 * 1 + 5 = 36 after
        // the second step.
        var result = if (isTs) 1 else 0
        result = 31 * result + gameId.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + (gamePackageName?.hashCode() ?: 0)
        result = 31 * result + popUpId
        result = 31 * result + (lastLoginInfo?.hashCode() ?: 0)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is LoginFragmentArgs) {
            return false
        }
        if (isTs != other.isTs) {
            return false
        }
        if (gameId != other.gameId) {
            return false
        }
        if (source != other.source) {
            return false
        }
        if (gamePackageName != other.gamePackageName) {
            return false
        }
        if (popUpId != other.popUpId) {
            return false
        }
        if (lastLoginInfo != other.lastLoginInfo) {
            return false
        }
        return true
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun toString(): String {
        return "LoginFragmentArgs(isTs=$isTs, gameId=$gameId, source=$source, gamePackageName=$gamePackageName, popUpId=$popUpId, lastLoginInfo=$lastLoginInfo)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            // The class loader must be set before the Parcelable or Serializable values below are
            // read.
            bundle.setClassLoader(LoginFragmentArgs::class.java.classLoader)
            // This is read before any required check. An absent key yields an empty string, but a
            // key stored with null still yields null.
            val gamePackageName = if (bundle.containsKey("gamePackageName")) bundle.getString("gamePackageName") else ""
            // Required keys are checked in argument order: isTs here, then gameId, then source.
            if (!bundle.containsKey("isTs")) {
                throw IllegalArgumentException("Required argument \"isTs\" is missing and does not have an android:defaultValue")
            } else {
                return LoginFragmentArgs(
                    bundle.getBoolean("isTs"),
                    if (bundle.containsKey("gameId")) {
                        bundle.getLong("gameId")
                    } else {
                        throw IllegalArgumentException("Required argument \"gameId\" is missing and does not have an android:defaultValue")
                    },
                    if (bundle.containsKey("source")) {
                        if (Parcelable::class.java.isAssignableFrom(LoginSource::class.java) || Serializable::class.java.isAssignableFrom(LoginSource::class.java)) {
                            // A null stored under "source" is rejected because the field is
                            // non-nullable.
                            bundle["source"] as LoginSource? ?: throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
                        } else {
                            throw UnsupportedOperationException(LoginSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }
                    } else {
                        throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
                    },
                    gamePackageName,
                    if (bundle.containsKey("popUpId")) {
                        // If the key is absent, popUpId is -1.
                        bundle.getInt("popUpId")
                    } else {
                        -1
                    },
                    if (bundle.containsKey("lastLoginInfo")) {
                        if (Parcelable::class.java.isAssignableFrom(LoginInfoV2::class.java) || Serializable::class.java.isAssignableFrom(LoginInfoV2::class.java)) {
                            // lastLoginInfo is optional, so both a missing key and a stored null
                            // give null.
                            bundle["lastLoginInfo"] as LoginInfoV2?
                        } else {
                            throw UnsupportedOperationException(LoginInfoV2::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }
                    } else {
                        null
                    }
                )
            }
        }
    }
}
