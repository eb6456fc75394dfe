/*
 * Holds a dialog's navigation arguments: an app entity, a welfare entry, an installed flag and a
 * category id. fromBundle rebuilds them from a Bundle, reading each key in turn. It throws
 * IllegalArgumentException when a required key is missing or an object key holds null, so a partly
 * filled Bundle never yields an instance. Only categoryId is optional.
 */
package app.welfare.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.welfare.WelfareInfo
import java.io.Serializable

data class GameCouponGotDialogFragmentArgs @JvmOverloads constructor(
    val metaAppInfoEntity: MetaAppInfoEntity,
    val welfareInfo: WelfareInfo,
    val isInstalled: Boolean,
    val categoryId: Int = -1
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): GameCouponGotDialogFragmentArgs {
            // Sets the class loader before any read, so the Bundle can unparcel the app's own
            // Parcelable or Serializable classes; without it, reading them could fail.
            bundle.setClassLoader(GameCouponGotDialogFragmentArgs::class.java.classLoader)
            val metaAppInfoEntity: MetaAppInfoEntity?
            if (bundle.containsKey("metaAppInfoEntity")) {
                // This tests the declared class, not the stored value, so for a given class it
                // either always passes or always throws.
                if (Parcelable::class.java.isAssignableFrom(MetaAppInfoEntity::class.java) ||
                    Serializable::class.java.isAssignableFrom(MetaAppInfoEntity::class.java)
                ) {
                    // The cast throws ClassCastException if the key holds an object of another
                    // type.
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
                // A key that is present but holds null is rejected just like a missing key, only
                // with a different message.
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
            val isInstalled: Boolean
            if (bundle.containsKey("isInstalled")) {
                // getBoolean is reached only after containsKey, so a missing flag throws instead
                // of silently reading as false.
                isInstalled = bundle.getBoolean("isInstalled")
            } else {
                throw IllegalArgumentException("Required argument \"isInstalled\" is missing and does not have an android:defaultValue")
            }
            // The only optional key: a Bundle with just the three required keys gives categoryId
            // -1, the same as the constructor default.
            val categoryId: Int = if (bundle.containsKey("categoryId")) {
                bundle.getInt("categoryId")
            } else {
                -1
            }
            return GameCouponGotDialogFragmentArgs(
                metaAppInfoEntity,
                welfareInfo,
                isInstalled,
                categoryId
            )
        }
    }
}
