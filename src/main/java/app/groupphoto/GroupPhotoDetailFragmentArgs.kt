/*
 * Rebuilds the detail screen's navigation arguments from a Bundle and requires both a non-null
 * data string and a pageType integer, throwing IllegalArgumentException otherwise.
 */
package app.groupphoto

import android.os.Bundle
import androidx.navigation.NavArgs

data class GroupPhotoDetailFragmentArgs(
    val data: String,
    val pageType: Int,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GroupPhotoDetailFragmentArgs {
            // The class loader is set before any read so the bundle's values are unpacked with
            // this class's loader.
            bundle.classLoader = GroupPhotoDetailFragmentArgs::class.java.classLoader
            val __data: String?
            if (bundle.containsKey("data")) {
                __data = bundle.getString("data")
                // A key that is present but holds null is rejected just like a missing key, so
                // data is never null.
                if (__data == null) {
                    throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            val __pageType: Int
            // The key is checked first because getInt returns 0 for a missing key, which would
            // hide the missing argument.
            if (bundle.containsKey("pageType")) {
                __pageType = bundle.getInt("pageType")
            } else {
                throw IllegalArgumentException("Required argument \"pageType\" is missing and does not have an android:defaultValue")
            }
            return GroupPhotoDetailFragmentArgs(__data, __pageType)
        }
    }
}
