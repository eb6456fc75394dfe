/*
 * Holds the common dialog's navigation arguments and rebuilds them from a Bundle. Both keys must
 * be present or IllegalArgumentException is thrown; gameIcon may map to null, but a null type is
 * rejected as well.
 */
package app.zenvadex

import android.os.Bundle
import androidx.navigation.NavArgs

data class ZenvaDexCommonDialogArgs(
    val gameIcon: String?,
    val type: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ZenvaDexCommonDialogArgs {
            val __bundle__ = bundle
            // The class loader is set before any value is read, so the bundle can unparcel its
            // entries with this module's classes.
            __bundle__.setClassLoader(ZenvaDexCommonDialogArgs::class.java.classLoader)
            val __gameIcon : String?
            if (__bundle__.containsKey("gameIcon")) {
                // A key present with a null value is accepted here and becomes a null gameIcon.
                __gameIcon = __bundle__.getString("gameIcon")
            } else {
                throw IllegalArgumentException("Required argument \"gameIcon\" is missing and does not have an android:defaultValue")
            }
            val __type : String?
            if (__bundle__.containsKey("type")) {
                __type = __bundle__.getString("type")
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            return ZenvaDexCommonDialogArgs(
                gameIcon = __gameIcon,
                type = __type,
            )
        }
    }
}
