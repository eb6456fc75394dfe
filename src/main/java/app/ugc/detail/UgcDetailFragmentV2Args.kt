/*
 * Holds the UGC detail screen's navigation arguments, including the optional commentId and
 * replyId, and round-trips them through a Bundle. fromBundle checks each required key before
 * reading it, so a missing ugcId, parentId or resIdBean throws IllegalArgumentException, while
 * isStartGame defaults to false and the two ids default to null.
 */
package app.ugc.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.meta.box.function.analytics.resid.ResIdBean
import java.io.Serializable

data class UgcDetailFragmentV2Args(
    val ugcId: Long,
    val parentId: Long,
    val resIdBean: ResIdBean,
    val isStartGame: Boolean = false,
    val commentId: String? = null,
    val replyId: String? = null
) : NavArgs {

    /** Writes every argument under the key fromBundle reads it from. */
    fun toBundle(): Bundle {
        return Bundle().apply {
            putLong("ugcId", ugcId)
            putLong("parentId", parentId)
            // The Parcelable check comes first, so a type implementing both is stored as
            // Parcelable; a type implementing neither leaves the key unwritten.
            if (Parcelable::class.java.isAssignableFrom(ResIdBean::class.java)) {
                putParcelable("resIdBean", this@UgcDetailFragmentV2Args.resIdBean as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ResIdBean::class.java)) {
                putSerializable("resIdBean", this@UgcDetailFragmentV2Args.resIdBean as Serializable)
            }
            putBoolean("isStartGame", isStartGame)
            // Null ids are still written as keys holding null, and fromBundle reads those back as
            // null.
            putString("commentId", commentId)
            putString("replyId", replyId)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UgcDetailFragmentV2Args {
            val ugcId: Long
            val parentId: Long
            val resIdBean: ResIdBean
            val isStartGame: Boolean
            // The class loader must be set before reading so that ResIdBean can be rebuilt from
            // the Bundle.
            bundle.classLoader = UgcDetailFragmentV2Args::class.java.classLoader
            // getLong returns 0 for a missing key, so presence is checked first to tell absence
            // apart from a real zero.
            if (!bundle.containsKey("ugcId")) {
                throw IllegalArgumentException("Required argument \"ugcId\" is missing and does not have an android:defaultValue")
            }
            ugcId = bundle.getLong("ugcId")
            if (!bundle.containsKey("parentId")) {
                throw IllegalArgumentException("Required argument \"parentId\" is missing and does not have an android:defaultValue")
            }
            parentId = bundle.getLong("parentId")
            if (bundle.containsKey("resIdBean")) {
                // This type check runs only when the key exists, and a null value under the key
                // also throws IllegalArgumentException.
                if (!Parcelable::class.java.isAssignableFrom(ResIdBean::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ResIdBean::class.java)
                ) {
                    throw UnsupportedOperationException(ResIdBean::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                resIdBean = bundle.get("resIdBean") as ResIdBean?
                    ?: throw IllegalArgumentException("Argument \"resIdBean\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"resIdBean\" is missing and does not have an android:defaultValue")
            }
            isStartGame = if (bundle.containsKey("isStartGame")) bundle.getBoolean("isStartGame") else false
            val commentId = if (bundle.containsKey("commentId")) bundle.getString("commentId") else null
            val replyId = if (bundle.containsKey("replyId")) bundle.getString("replyId") else null
            return UgcDetailFragmentV2Args(ugcId, parentId, resIdBean, isStartGame, commentId, replyId)
        }
    }
}
