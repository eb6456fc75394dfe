/*
 * Holds the three string arguments a rename dialog is opened with and rebuilds them from a Bundle.
 * fromBundle reads requestKey, currentName and filePath in that order and throws
 * IllegalArgumentException at the first one that is absent or null, so a returned instance always
 * has all three non-null.
 */
package app.editor.rename

import android.os.Bundle
import androidx.navigation.NavArgs

data class RenameLocalDialogArgs(
    val requestKey: String,
    val currentName: String,
    val filePath: String,
) : NavArgs {
    companion object {
        /**
         * Empty strings pass both checks; only an absent key or a stored null is rejected, and
         * when both requestKey and filePath are missing the message names requestKey.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): RenameLocalDialogArgs {
            // Sets the Bundle's class loader to this class's loader before any value is read.
            bundle.setClassLoader(RenameLocalDialogArgs::class.java.classLoader)
            val requestKey : String? = if (bundle.containsKey("requestKey")) {
                bundle.getString("requestKey")
            } else {
                throw IllegalArgumentException("Required argument \"requestKey\" is missing and does not have an android:defaultValue")
            }
            if (requestKey == null) {
                throw IllegalArgumentException("Argument \"requestKey\" is marked as non-null but was passed a null value.")
            }
            val currentName : String? = if (bundle.containsKey("currentName")) {
                bundle.getString("currentName")
            } else {
                throw IllegalArgumentException("Required argument \"currentName\" is missing and does not have an android:defaultValue")
            }
            if (currentName == null) {
                throw IllegalArgumentException("Argument \"currentName\" is marked as non-null but was passed a null value.")
            }
            val filePath : String? = if (bundle.containsKey("filePath")) {
                bundle.getString("filePath")
            } else {
                throw IllegalArgumentException("Required argument \"filePath\" is missing and does not have an android:defaultValue")
            }
            if (filePath == null) {
                throw IllegalArgumentException("Argument \"filePath\" is marked as non-null but was passed a null value.")
            }
            return RenameLocalDialogArgs(requestKey, currentName, filePath)
        }
    }
}
