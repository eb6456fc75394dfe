/*
 * Holds the navigation arguments of a confirm dialog: an app entity, a welfare entry, an installed
 * flag and a category id. fromBundle restores them from a Bundle in a fixed order. A missing
 * required key, or an object key holding null, makes it throw IllegalArgumentException, so no
 * partial instance is ever returned. categoryId alone may be absent.
 */
package app.welfare.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.welfare.WelfareInfo
import java.io.Serializable

data class GameUseCouponConfirmDialogFragmentArgs @JvmOverloads constructor(
    val metaAppInfoEntity: MetaAppInfoEntity,
    val welfareInfo: WelfareInfo,
    val isInstalled: Boolean,
    val categoryId: Int = -1,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): GameUseCouponConfirmDialogFragmentArgs {
            // The class loader must be set before the first get, or the Bundle may be unable to
            // rebuild the app's custom Parcelable or Serializable objects.
            bundle.setClassLoader(GameUseCouponConfirmDialogFragmentArgs::class.java.classLoader)
            val metaAppInfoEntity: MetaAppInfoEntity?
            if (bundle.containsKey("metaAppInfoEntity")) {
                // Checked on the declared class rather than the value, so the result is fixed for
                // that class and the else branch is reached only if it is neither Parcelable nor
                // Serializable.
                if (Parcelable::class.java.isAssignableFrom(MetaAppInfoEntity::class.java) ||
                    Serializable::class.java.isAssignableFrom(MetaAppInfoEntity::class.java)
                ) {
                    // If the key holds some other type, this cast throws ClassCastException.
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
                // A present but null value gets the same rejection as an absent key.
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
                // Read only after containsKey confirms the key, so an absent flag throws rather
                // than defaulting to false.
                isInstalled = bundle.getBoolean("isInstalled")
            } else {
                throw IllegalArgumentException("Required argument \"isInstalled\" is missing and does not have an android:defaultValue")
            }
            // Absent, categoryId falls back to -1. For example, a Bundle with only
            // metaAppInfoEntity, welfareInfo and isInstalled yields -1.
            val categoryId: Int = if (bundle.containsKey("categoryId")) {
                bundle.getInt("categoryId")
            } else {
                -1
            }
            return GameUseCouponConfirmDialogFragmentArgs(
                metaAppInfoEntity,
                welfareInfo,
                isInstalled,
                categoryId
            )
        }
    }
}
