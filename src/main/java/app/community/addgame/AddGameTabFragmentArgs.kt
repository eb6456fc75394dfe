/*
 * Reads the add-game tab's navigation arguments from a Bundle, requiring a non-null result key and
 * treating the name as optional.
 */
package app.community.addgame

import android.os.Bundle
import androidx.navigation.NavArgs
import app.account.LoadStatusUtils

data class AddGameTabFragmentArgs(
    val addGameResultKey: String,
    val prireNixName: String? = ""
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddGameTabFragmentArgs {
            // Throws when the key is absent, while the next step throws separately when the key
            // exists but holds null.
            if (!LoadStatusUtils.hasBundleKey(bundle, "bundle", AddGameTabFragmentArgs::class.java, "addGameResultKey")) {
                throw IllegalArgumentException("Required argument \"addGameResultKey\" is missing and does not have an android:defaultValue")
            }

            val addGameKey = bundle.getString("addGameResultKey") ?:
            throw IllegalArgumentException("Argument \"addGameResultKey\" is marked as non-null but was passed a null value.")
            // An absent name key gives "", but a key present with a null value yields null.
            val name = if (bundle.containsKey("prireNixName")) {
                bundle.getString("prireNixName")
            } else {
                ""
            }
            return AddGameTabFragmentArgs(
                addGameKey,
                name
            )
        }
    }
}
