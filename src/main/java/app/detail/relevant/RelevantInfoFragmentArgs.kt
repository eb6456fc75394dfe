/*
 * Navigation arguments for the relevant-info screen, rebuilt from a Bundle in which each missing
 * key falls back to its constructor default.
 */
package app.detail.relevant

import android.os.Bundle
import androidx.navigation.NavArgs

data class RelevantInfoFragmentArgs(
    val version: String? = null,
    val developer: String? = null,
    val gameId: Long = (-1)
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RelevantInfoFragmentArgs {
            // This local holds the "version" string, which becomes the first constructor argument.
            val gameId: String?
            bundle.setClassLoader(RelevantInfoFragmentArgs::class.java.getClassLoader())
            if (bundle.containsKey("version")) {
                gameId = bundle.getString("version")
            } else {
                gameId = null
            }
            // Missing "developer" or "gameId" keys produce null and -1, the same values as the
            // defaults.
            return RelevantInfoFragmentArgs(gameId, if (bundle.containsKey("developer")) bundle.getString("developer") else null, if (bundle.containsKey("gameId")) bundle.getLong("gameId") else -1)
        }
    }
}
