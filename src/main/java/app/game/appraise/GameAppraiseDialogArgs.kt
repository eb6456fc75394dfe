/*
 * Rebuilds the appraise dialog's navigation arguments from a Bundle, where all three keys are
 * required and any absent one throws IllegalArgumentException.
 */
package app.game.appraise

import android.os.Bundle
import androidx.navigation.NavArgs
import app.account.LoadStatusUtils

data class GameAppraiseDialogArgs(
    val gameId: Long,
    val gameName: String?,
    val gameIcon: String?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GameAppraiseDialogArgs {
            // gameId presence is tested through LoadStatusUtils.hasBundleKey, the other keys with
            // containsKey.
            val gameId = if (!LoadStatusUtils.hasBundleKey(bundle, "bundle", GameAppraiseDialogArgs::class.java, "gameId")) {
                throw IllegalArgumentException("Required argument \"gameId\" is missing and does not have an android:defaultValue")
            } else {
                bundle.getLong("gameId")
            }
            // Presence is all that is required: a key stored with a null value passes and yields a
            // null name or icon.
            val gameName = if (!bundle.containsKey("gameName")) {
                throw IllegalArgumentException("Required argument \"gameName\" is missing and does not have an android:defaultValue")
            } else {
                bundle.getString("gameName")
            }
            val gameIcon = if (!bundle.containsKey("gameIcon")) {
                throw IllegalArgumentException("Required argument \"gameIcon\" is missing and does not have an android:defaultValue")
            } else {
                bundle.getString("gameIcon")
            }
            return GameAppraiseDialogArgs(gameId, gameName, gameIcon)
        }
    }
}
