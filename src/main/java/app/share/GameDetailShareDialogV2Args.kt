/*
 * Holds the navigation arguments of the game detail share dialog and converts them to and from a
 * Bundle under the keys "gameId", "shareSource" and "ugcDetailInfo". toBundle writes all three;
 * fromBundle reads them back, requires the first two and lets the third be absent. A missing
 * required key, or a null shareSource, ends in IllegalArgumentException.
 */
package app.share

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.meta.box.data.model.game.ugc.UgcDetailInfo
import java.io.Serializable

data class GameDetailShareDialogV2Args(
    val gameId: Long,
    val shareSource: String,
    val ugcDetailInfo: UgcDetailInfo?
) : NavArgs {

    /** Writes every argument under the key fromBundle reads it from. */
    fun toBundle(): Bundle {
        return Bundle().apply {
            putLong("gameId", gameId)
            putString("shareSource", shareSource)
            // The storage form follows the interface UgcDetailInfo implements; if it implements
            // neither, the key is not written, and fromBundle then yields null.
            if (Parcelable::class.java.isAssignableFrom(UgcDetailInfo::class.java)) {
                putParcelable("ugcDetailInfo", this@GameDetailShareDialogV2Args.ugcDetailInfo as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(UgcDetailInfo::class.java)) {
                putSerializable("ugcDetailInfo", this@GameDetailShareDialogV2Args.ugcDetailInfo as Serializable?)
            }
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GameDetailShareDialogV2Args {
            // Sets the class loader so app-defined Parcelable values can be unmarshalled.
            bundle.setClassLoader(GameDetailShareDialogV2Args::class.java.classLoader)
            val __gameId: Long
            if (bundle.containsKey("gameId")) {
                __gameId = bundle.getLong("gameId")
            } else {
                throw IllegalArgumentException("Required argument \"gameId\" is missing and does not have an android:defaultValue")
            }
            val __shareSource: String?
            if (bundle.containsKey("shareSource")) {
                __shareSource = bundle.getString("shareSource")
                // A key that is present but holds null is rejected, the same as a missing key.
                if (__shareSource == null) {
                    throw IllegalArgumentException("Argument \"shareSource\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"shareSource\" is missing and does not have an android:defaultValue")
            }
            val __ugcDetailInfo: UgcDetailInfo?
            if (bundle.containsKey("ugcDetailInfo")) {
                // When the type check passes, bundle.get returns the stored object as written,
                // which is then cast back to UgcDetailInfo.
                if (Parcelable::class.java.isAssignableFrom(UgcDetailInfo::class.java) || Serializable::class.java.isAssignableFrom(
                        UgcDetailInfo::class.java
                    )) {
                    __ugcDetailInfo = bundle.get("ugcDetailInfo") as UgcDetailInfo?
                } else {
                    throw UnsupportedOperationException("${UgcDetailInfo::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // The optional info defaults to null when the key is absent.
                __ugcDetailInfo = null
            }
            return GameDetailShareDialogV2Args(__gameId, __shareSource, __ugcDetailInfo)
        }
    }
}
