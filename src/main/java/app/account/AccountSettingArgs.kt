/*
 * Carries the two navigation arguments of the account settings screen and converts them to and
 * from a Bundle. toBundle stores source as a Parcelable or a Serializable, depending on which one
 * LoginSource implements, and stores gamePackageName as a string. fromBundle requires source to be
 * present and non-null, and reads gamePackageName as optional. Equality, hashing and toString all
 * use both fields.
 */
package app.account

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.meta.box.data.model.LoginSource
import java.io.Serializable

class AccountSettingArgs(
    val source: LoginSource,
    val gamePackageName: String?
) : NavArgs {

    /** Writes both arguments under the keys fromBundle reads them from. */
    fun toBundle(): Bundle {
        return Bundle().apply {
            // Parcelable is checked first, so a type that implements both is stored as Parcelable.
            // If LoginSource implements neither, no "source" entry is written, and fromBundle
            // later rejects the bundle because the key is missing.
            if (Parcelable::class.java.isAssignableFrom(LoginSource::class.java)) {
                putParcelable("source", this@AccountSettingArgs.source as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(LoginSource::class.java)) {
                putSerializable("source", this@AccountSettingArgs.source as Serializable)
            }
            // A null package name is still stored under its key and is read back as null.
            putString("gamePackageName", gamePackageName)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountSettingArgs {
            // hasBundleKey sets the class loader before any value is read, so the stored
            // LoginSource can be resolved when the bundle is unpacked.
            if (!LoadStatusUtils.hasBundleKey(bundle, "bundle", AccountSettingArgs::class.java, "source")) {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(LoginSource::class.java) &&
                !Serializable::class.java.isAssignableFrom(LoginSource::class.java)
            ) {
                throw UnsupportedOperationException(
                    LoginSource::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            val parcelable = bundle.get("source")
            // A value of some other type fails this cast with ClassCastException instead of the
            // null-value message.
            val source = parcelable as LoginSource?
                ?: throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
            // A missing key and a stored null both give null here.
            val pkg = if (bundle.containsKey("gamePackageName")) bundle.getString("gamePackageName") else null
            return AccountSettingArgs(source, pkg)
        }
    }

    /** 比较 source 与 gamePackageName 两个字段。 */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountSettingArgs) return false
        if (source != other.source) return false
        if (gamePackageName != other.gamePackageName) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier combination. A null package name adds 0, which keeps
        // hashCode consistent with equals.
        var result = source.hashCode()
        result = 31 * result + (gamePackageName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AccountSettingFragmentArgs(source=$source, gamePackageName=$gamePackageName)"
    }
}
