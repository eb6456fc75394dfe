/*
 * Holds the activity's navigation arguments and rebuilds them from a Bundle, with categoryId
 * required and jumpPage optional.
 */
package app.photo

import android.os.Bundle
import androidx.navigation.NavArgs

data class RalviLiaActivityArgs(
    val categoryId: Int,
    val jumpPage: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RalviLiaActivityArgs {
            bundle.setClassLoader(RalviLiaActivityArgs::class.java.classLoader)
            val __jumpPage : String?
            if (bundle.containsKey("jumpPage")) {
                __jumpPage = bundle.getString("jumpPage")
            } else {
                __jumpPage = null
            }
            val __categoryId : Int
            // categoryId has no default, so a bundle without the key throws
            // IllegalArgumentException instead of reading getInt's 0.
            if (bundle.containsKey("categoryId")) {
                __categoryId = bundle.getInt("categoryId")
            } else {
                throw IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue")
            }
            return RalviLiaActivityArgs(__categoryId, __jumpPage)
        }
    }
}
