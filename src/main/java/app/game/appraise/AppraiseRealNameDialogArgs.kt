/*
 * Holds the navigation arguments of the real-name dialog and converts them to and from a Bundle,
 * each missing key falling back to the constructor default.
 */
package app.game.appraise

import android.os.Bundle
import androidx.navigation.NavArgs
import app.account.LoadStatusUtils

data class AppraiseRealNameDialogArgs(
    val popUpId: Int = -1,
    val realNameFrom: Int = 0,
    val showFrom: String = "unknown",
    val desc: String? = ""
) : NavArgs {

    /** Writes every argument under the key fromBundle reads it from. */
    fun toBundle(): Bundle {
        return Bundle().apply {
            putInt("popUpId", popUpId)
            putInt("realNameFrom", realNameFrom)
            putString("showFrom", showFrom)
            putString("desc", desc)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AppraiseRealNameDialogArgs {
            // popUpId is checked through LoadStatusUtils.hasBundleKey instead of containsKey; when
            // that reports it missing, -1 is used.
            val popUpId = if (!LoadStatusUtils.hasBundleKey(bundle, "bundle", AppraiseRealNameDialogArgs::class.java, "popUpId")) {
                -1
            } else {
                bundle.getInt("popUpId")
            }
            val realNameFrom = if (bundle.containsKey("realNameFrom")) {
                bundle.getInt("realNameFrom")
            } else {
                0
            }
            val showFrom = if (bundle.containsKey("showFrom")) {
                // A showFrom key that is present but null throws, unlike a missing key, which
                // yields "unknown".
                bundle.getString("showFrom") ?: throw IllegalArgumentException(
                    "Argument \"showFrom\" is marked as non-null but was passed a null value."
                )
            } else "unknown"
            // desc may stay null when a null was stored; only an absent key gives the empty
            // string.
            val desc = if (bundle.containsKey("desc")) bundle.getString("desc") else ""
            return AppraiseRealNameDialogArgs(popUpId, realNameFrom, showFrom, desc)
        }
    }
}
