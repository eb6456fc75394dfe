/*
 * Carries the single required GameDetailArg for a navigation destination and converts it to and
 * from a Bundle under the key gameDetailArg. A bundle made by toBundle reads back through
 * fromBundle as an equal instance, while a missing key, a null value or an unsupported type
 * throws.
 */
package com.meta.box.ui.detail.inout

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.meta.box.data.model.game.GameDetailArg
import java.io.Serializable

data class GameDetailInOutFragmentArgs(
    val gameDetailArg: GameDetailArg
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check uses the declared class, not the instance, so every call takes the same
        // branch, and Parcelable wins if both interfaces are implemented.
        if (Parcelable::class.java.isAssignableFrom(GameDetailArg::class.java)) {
            result.putParcelable("gameDetailArg", this.gameDetailArg as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GameDetailArg::class.java)) {
            result.putSerializable("gameDetailArg", this.gameDetailArg as Serializable)
        } else {
            throw UnsupportedOperationException(GameDetailArg::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GameDetailInOutFragmentArgs {
            // Set before reading so that a bundle restored from a parcel can unparcel the app's
            // own classes.
            bundle.setClassLoader(GameDetailInOutFragmentArgs::class.java.classLoader)
            val gameDetailArg: GameDetailArg? = if (bundle.containsKey("gameDetailArg")) {
                if (Parcelable::class.java.isAssignableFrom(GameDetailArg::class.java) || Serializable::class.java.isAssignableFrom(GameDetailArg::class.java)) {
                    // A value of another type under this key fails the cast with
                    // ClassCastException.
                    bundle["gameDetailArg"] as GameDetailArg?
                } else {
                    throw UnsupportedOperationException(GameDetailArg::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"gameDetailArg\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but holds null is rejected here, separately from the
            // missing-key case above.
            return if (gameDetailArg != null) {
                GameDetailInOutFragmentArgs(gameDetailArg = gameDetailArg)
            } else {
                throw IllegalArgumentException("Argument \"gameDetailArg\" is marked as non-null but was passed a null value.")
            }
        }
    }
}
