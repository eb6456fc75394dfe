/*
 * Holds the navigation arguments of a welfare account dialog: an app entity, a welfare entry, a
 * count, a pop id and a category id. fromBundle rebuilds them from a Bundle, checking each key in
 * turn. It throws IllegalArgumentException for any missing required key, or for an object key that
 * holds null. count and popId are required, and only categoryId may be absent.
 */
package app.welfare.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.welfare.WelfareInfo
import java.io.Serializable

data class GameWelfareAccountDialogFragmentArgs @JvmOverloads constructor(
    val metaAppInfoEntity: MetaAppInfoEntity,
    val welfareInfo: WelfareInfo,
    val count: Int,
    val popId: Int,
    val categoryId: Int = -1,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): GameWelfareAccountDialogFragmentArgs {
            // Set before reading, so the Bundle uses this class's loader to rebuild the app's
            // Parcelable or Serializable objects; otherwise unparcelling them could fail.
            bundle.setClassLoader(GameWelfareAccountDialogFragmentArgs::class.java.classLoader)
            val metaAppInfoEntity: MetaAppInfoEntity?
            if (bundle.containsKey("metaAppInfoEntity")) {
                // Depends only on the declared class, so for a given class this branch always
                // passes or always throws.
                if (Parcelable::class.java.isAssignableFrom(MetaAppInfoEntity::class.java) ||
                    Serializable::class.java.isAssignableFrom(MetaAppInfoEntity::class.java)
                ) {
                    // A value of another type under this key makes the cast throw
                    // ClassCastException.
                    metaAppInfoEntity =
                        bundle.get("metaAppInfoEntity") as MetaAppInfoEntity?
                } else {
                    throw UnsupportedOperationException(
                        with(
                            MetaAppInfoEntity::class.java.name
                        ) {
                            this
                        } + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but null fails here instead of producing an instance with
                // a null field.
                if (metaAppInfoEntity == null) {
                    throw IllegalArgumentException("Argument \"metaAppInfoEntity\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"metaAppInfoEntity\" is missing and does not have an android:defaultValue")
            }
            val welfareInfo: WelfareInfo?
            if (bundle.containsKey("welfareInfo")) {
                if (Parcelable::class.java.isAssignableFrom(WelfareInfo::class.java) ||
                    Serializable::class.java.isAssignableFrom(WelfareInfo::class.java)
                ) {
                    welfareInfo = bundle.get("welfareInfo") as WelfareInfo?
                } else {
                    throw UnsupportedOperationException(
                        with(
                            WelfareInfo::class.java.name
                        ) {
                            this
                        } + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (welfareInfo == null) {
                    throw IllegalArgumentException("Argument \"welfareInfo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"welfareInfo\" is missing and does not have an android:defaultValue")
            }
            val count: Int
            if (bundle.containsKey("count")) {
                // The containsKey guard matters because getInt would return 0 for a missing key,
                // which could not be told apart from a real count of 0.
                count = bundle.getInt("count")
            } else {
                throw IllegalArgumentException("Required argument \"count\" is missing and does not have an android:defaultValue")
            }
            val popId: Int
            if (bundle.containsKey("popId")) {
                // Same guard as for count: a missing popId throws instead of reading as 0.
                popId = bundle.getInt("popId")
            } else {
                throw IllegalArgumentException("Required argument \"popId\" is missing and does not have an android:defaultValue")
            }
            // The only optional key. A Bundle holding just the four required keys gives categoryId
            // -1.
            val categoryId: Int = if (bundle.containsKey("categoryId")) {
                bundle.getInt("categoryId")
            } else {
                -1
            }
            return GameWelfareAccountDialogFragmentArgs(
                metaAppInfoEntity,
                welfareInfo,
                count,
                popId,
                categoryId
            )
        }
    }
}
