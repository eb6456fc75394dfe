/*
 * Holds the navigation arguments for an image-preview dialog: image URLs, a starting position, and
 * whether saving is offered. fromBundle rebuilds them from a Bundle and treats all three keys as
 * required. It throws IllegalArgumentException when any key is absent, and also when imgUrls is
 * present but null.
 */
package app.imageload

import android.os.Bundle
import androidx.navigation.NavArgs

data class ImgPreDialogFragmentArgs(
    val imgUrls: Array<String?>,
    val position: Int,
    val showSave: Boolean
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImgPreDialogFragmentArgs {
            // Points the bundle at this class's loader before values are read from it.
            bundle.classLoader = ImgPreDialogFragmentArgs::class.java.classLoader
            val __imgUrls : Array<String?>?
            if (bundle.containsKey("imgUrls")) {
                __imgUrls = bundle.getStringArray("imgUrls")
                if (__imgUrls == null) {
                    throw IllegalArgumentException("Argument \"imgUrls\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"imgUrls\" is missing and does not have an android:defaultValue")
            }
            val __position : Int
            if (bundle.containsKey("position")) {
                __position = bundle.getInt("position")
            } else {
                throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
            }
            val __showSave : Boolean
            if (bundle.containsKey("showSave")) {
                __showSave = bundle.getBoolean("showSave")
            } else {
                throw IllegalArgumentException("Required argument \"showSave\" is missing and does not have an android:defaultValue")
            }
            // Only the array itself is checked for null, so individual entries in imgUrls may
            // still be null.
            return ImgPreDialogFragmentArgs(__imgUrls, __position, __showSave)
        }
    }
}
