/*
 * Rebuilds the navigation arguments from a Bundle. It fails fast when the one required
 * MyFamilyInfo value is absent, cannot be stored, or is null.
 */
package app.ralvilia

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.account.LoadStatusUtils
import com.meta.box.data.model.editor.family.MyFamilyInfo
import java.io.Serializable

data class NewPhotoFragmentArgs(
    val myFamily: MyFamilyInfo
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewPhotoFragmentArgs {

            // A missing key is an error because the argument has no default value to fall back on.
            if (!LoadStatusUtils.hasBundleKey(bundle, "bundle", NewPhotoFragmentArgs::class.java, "myFamily")) {
                throw IllegalArgumentException("Required argument \"myFamily\" is missing and does not have an android:defaultValue")
            }

            // The check looks only at MyFamilyInfo's class, so for a given build it always takes
            // the same branch.
            val myFamily = if (Parcelable::class.java.isAssignableFrom(MyFamilyInfo::class.java) ||
                Serializable::class.java.isAssignableFrom(MyFamilyInfo::class.java)
            ) {
                // A value of another type under this key fails the cast with ClassCastException.
                bundle["myFamily"] as MyFamilyInfo?
            } else {
                throw UnsupportedOperationException(MyFamilyInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            if (myFamily == null) {
                throw IllegalArgumentException("Argument \"myFamily\" is marked as non-null but was passed a null value.")
            }
            return NewPhotoFragmentArgs(myFamily)
        }
    }
}
