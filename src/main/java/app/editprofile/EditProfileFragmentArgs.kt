/*
 * Rebuilds the edit-profile screen's navigation arguments from a Bundle, which must hold a
 * non-null UserProfileInfo under the "profile" key. A missing key or a null value throws
 * IllegalArgumentException instead of producing an args object.
 */
package app.editprofile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.meta.box.data.model.community.UserProfileInfo
import java.io.Serializable

data class EditProfileFragmentArgs(
    val profile: UserProfileInfo
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditProfileFragmentArgs {
            // The class loader is set first so the bundle can rebuild the app's own
            // UserProfileInfo class when it reads the stored value.
            bundle.classLoader = EditProfileFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("profile")) {
                throw IllegalArgumentException("Required argument \"profile\" is missing and does not have an android:defaultValue")
            }
            val profile: UserProfileInfo
            // The check looks only at the UserProfileInfo type, so every call takes the same
            // branch; if that type is neither Parcelable nor Serializable, every call throws
            // UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(UserProfileInfo::class.java) || Serializable::class.java.isAssignableFrom(
                    UserProfileInfo::class.java
                )
            ) {
                // A key that is present but holds null reaches the elvis and is rejected as an
                // IllegalArgumentException.
                profile = bundle.get("profile") as UserProfileInfo?
                    ?: throw IllegalArgumentException("Argument \"profile\" is marked as non-null but was passed a null value.")
            } else {
                throw UnsupportedOperationException(
                    UserProfileInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return EditProfileFragmentArgs(profile)
        }
    }
}
