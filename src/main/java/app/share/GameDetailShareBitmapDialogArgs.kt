/*
 * Holds the navigation arguments for the bitmap share dialog, a game id and its share info.
 * fromBundle rebuilds them from a Bundle and requires both keys. It throws
 * IllegalArgumentException when either key is absent or the share info is null. It throws
 * UnsupportedOperationException when the share info type can't be stored in a Bundle.
 */
package app.share

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.meta.box.data.model.game.share.GameDetailShareInfo
import java.io.Serializable

data class GameDetailShareBitmapDialogArgs(
    val gameId: Long,
    val gameDetailShareInfo: GameDetailShareInfo
) : NavArgs {

    companion object {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        @JvmStatic
        fun fromBundle(bundle: Bundle): GameDetailShareBitmapDialogArgs {
            // The class loader is set first so the share info object can be unmarshalled with the
            // app's own classes.
            bundle.setClassLoader(GameDetailShareBitmapDialogArgs::class.java.classLoader)
            val gameId: Long
            // gameId has no default, so a missing key is an error. For example, a bundle with only
            // gameId = 5 passes here but fails at the share info check below.
            if (bundle.containsKey("gameId")) {
                gameId = bundle.getLong("gameId")
            } else {
                throw IllegalArgumentException("Required argument \"gameId\" is missing and does not have an android:defaultValue")
            }
            val gameDetailShareInfo: GameDetailShareInfo?
            if (bundle.containsKey("gameDetailShareInfo")) {
                // This runtime check accepts the type only if it is Parcelable or Serializable.
                // Otherwise the read is refused before any cast is tried.
                if (Parcelable::class.java.isAssignableFrom(GameDetailShareInfo::class.java) ||
                    Serializable::class.java.isAssignableFrom(GameDetailShareInfo::class.java)) {
                    gameDetailShareInfo = bundle.get("gameDetailShareInfo") as GameDetailShareInfo?
                } else {
                    throw UnsupportedOperationException(GameDetailShareInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, because the property is
                // declared non-null.
                if (gameDetailShareInfo == null) {
                    throw IllegalArgumentException("Argument \"gameDetailShareInfo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"gameDetailShareInfo\" is missing and does not have an android:defaultValue")
            }
            return GameDetailShareBitmapDialogArgs(gameId, gameDetailShareInfo)
        }
    }
}
