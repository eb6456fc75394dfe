/*
 * Carries the navigation arguments for a UGC detail screen and converts them to and from a Bundle.
 * toBundle writes the ugc id, parent id, resIdBean and start-game flag, and fromBundle reads them
 * back, throwing IllegalArgumentException when a required key is missing and defaulting
 * isStartGame to false.
 */
package app.ugc.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.meta.box.function.analytics.resid.ResIdBean
import java.io.Serializable

data class UgcDetailFragmentArgs(
    val ugcId: Long,
    val parentId: Long,
    val resIdBean: ResIdBean,
    val isStartGame: Boolean = false
) : NavArgs {

    /** Writes every argument under the key fromBundle reads it from. */
    fun toBundle(): Bundle {
        return Bundle().apply {
            putLong("ugcId", ugcId)
            putLong("parentId", parentId)
            // resIdBean is stored as Parcelable when ResIdBean implements it, otherwise as
            // Serializable; if it implements neither, the key is not written at all.
            if (Parcelable::class.java.isAssignableFrom(ResIdBean::class.java)) {
                putParcelable("resIdBean", this@UgcDetailFragmentArgs.resIdBean as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ResIdBean::class.java)) {
                putSerializable("resIdBean", this@UgcDetailFragmentArgs.resIdBean as Serializable)
            }
            putBoolean("isStartGame", isStartGame)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UgcDetailFragmentArgs {
            val ugcId: Long
            val parentId: Long
            val resIdBean: ResIdBean
            val isStartGame: Boolean
            // Setting the class loader lets the Bundle rebuild ResIdBean from this app's classes.
            bundle.classLoader = UgcDetailFragmentArgs::class.java.classLoader
            ugcId = if (bundle.containsKey("ugcId")) {
                bundle.getLong("ugcId")
            } else {
                throw IllegalArgumentException("Required argument \"ugcId\" is missing and does not have an android:defaultValue")
            }
            parentId = if (bundle.containsKey("parentId")) {
                bundle.getLong("parentId")
            } else {
                throw IllegalArgumentException("Required argument \"parentId\" is missing and does not have an android:defaultValue")
            }
            // A present key holding null is rejected just like a missing one, and a ResIdBean type
            // that is neither Parcelable nor Serializable throws UnsupportedOperationException.
            resIdBean = if (bundle.containsKey("resIdBean")) {
                when {
                    Parcelable::class.java.isAssignableFrom(ResIdBean::class.java) ||
                    Serializable::class.java.isAssignableFrom(ResIdBean::class.java) -> {
                        bundle.get("resIdBean") as ResIdBean?
                            ?: throw IllegalArgumentException("Argument \"resIdBean\" is marked as non-null but was passed a null value.")
                    }
                    else -> throw UnsupportedOperationException(ResIdBean::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"resIdBean\" is missing and does not have an android:defaultValue")
            }
            // isStartGame is optional: a missing key yields false, matching the constructor
            // default.
            isStartGame = if (bundle.containsKey("isStartGame")) bundle.getBoolean("isStartGame") else false
            return UgcDetailFragmentArgs(ugcId, parentId, resIdBean, isStartGame)
        }
    }
}
