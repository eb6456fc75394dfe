/*
 * Holds the optional jumpPage navigation argument and rebuilds it from a Bundle, leaving it null
 * when the key is absent.
 */
package app.photo

import android.os.Bundle
import androidx.navigation.NavArgs

data class FamilyMainFragmentArgs(
    val jumpPage: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FamilyMainFragmentArgs {
            // The class loader is set before any read so the bundle can unparcel its contents.
            bundle.setClassLoader(FamilyMainFragmentArgs::class.java.classLoader)
            val __jumpPage : String?
            if (bundle.containsKey("jumpPage")) {
                __jumpPage = bundle.getString("jumpPage")
            } else {
                __jumpPage = null
            }
            return FamilyMainFragmentArgs(__jumpPage)
        }
    }
}
