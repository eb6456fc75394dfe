/*
 * Navigation arguments for the homepage fragment, written to and read from a Bundle under four
 * fixed keys.
 */
package app.tellevio

import android.os.Bundle
import androidx.navigation.NavArgs

data class TelleVioFragmentArgs(
    val uuidOther: String = "",
    val initTab: Int = -1,
    val isFromBottomTab: Boolean = false,
    val source: String = "unknown"
) : NavArgs {
    /**
     * Every field is written, defaults included, so fromBundle on this bundle gives back an equal
     * object.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("uuidOther", this.uuidOther)
        result.putInt("initTab", this.initTab)
        result.putBoolean("isFromBottomTab", this.isFromBottomTab)
        result.putString("source", this.source)
        return result
    }

    companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): TelleVioFragmentArgs {
            // Sets this class's loader so values unparcelled from the bundle resolve with the
            // app's classes.
            bundle.setClassLoader(TelleVioFragmentArgs::class.java.classLoader)
            return TelleVioFragmentArgs(
                uuidOther = if (bundle.containsKey("uuidOther")) {
                    bundle.getString("uuidOther")
                        ?: throw IllegalArgumentException("Argument \"uuidOther\" is marked as non-null but was passed a null value.")
                } else ""
                ,
                initTab = if (bundle.containsKey("initTab")) bundle.getInt("initTab") else -1,
                isFromBottomTab = if (bundle.containsKey("isFromBottomTab")) bundle.getBoolean("isFromBottomTab") else false,
                source = if (bundle.containsKey("source")) {
                    bundle.getString("source")
                        ?: throw IllegalArgumentException("Argument \"source\" is marked as non-null but was passed a null value.")
                } else "unknown"
            )
        }
    }
}
