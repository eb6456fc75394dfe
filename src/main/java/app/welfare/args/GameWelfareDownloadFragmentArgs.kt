/*
 * Rebuilds the download fragment's navigation arguments from a Bundle, requiring the app-info
 * entity and the welfare info and falling back on -1 for the category id. fromBundle reads each
 * key in turn and throws as soon as a required one is missing or null, so a returned instance
 * always holds two non-null objects.
 */
package app.welfare.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.welfare.WelfareInfo
import java.io.Serializable

data class GameWelfareDownloadFragmentArgs(
    val metaAppInfoEntity: MetaAppInfoEntity,
    val welfareInfo: WelfareInfo,
    val categoryId: Int,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GameWelfareDownloadFragmentArgs {
            // The class loader is set first so the Bundle can find the app's own classes when it
            // unparcels the stored entity; without it, reading a custom Parcelable can fail to
            // resolve the class.
            bundle.setClassLoader(GameWelfareDownloadFragmentArgs::class.java.classLoader)
            val __metaAppInfoEntity : MetaAppInfoEntity?
            if (bundle.containsKey("metaAppInfoEntity")) {
                // The check looks at the declared type, not the stored value, so it has one fixed
                // outcome for a given type; the cast below throws ClassCastException if the key
                // holds some other type.
                if (Parcelable::class.java.isAssignableFrom(MetaAppInfoEntity::class.java) ||
                    Serializable::class.java.isAssignableFrom(MetaAppInfoEntity::class.java)) {
                    __metaAppInfoEntity = bundle.get("metaAppInfoEntity") as MetaAppInfoEntity?
                } else {
                    throw UnsupportedOperationException(MetaAppInfoEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null is rejected, just as a missing key is.
                if (__metaAppInfoEntity == null) {
                    throw IllegalArgumentException("Argument \"metaAppInfoEntity\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"metaAppInfoEntity\" is missing and does not have an android:defaultValue")
            }
            val __welfareInfo : WelfareInfo?
            if (bundle.containsKey("welfareInfo")) {
                if (Parcelable::class.java.isAssignableFrom(WelfareInfo::class.java) ||
                    Serializable::class.java.isAssignableFrom(WelfareInfo::class.java)) {
                    __welfareInfo = bundle.get("welfareInfo") as WelfareInfo?
                } else {
                    throw UnsupportedOperationException(WelfareInfo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__welfareInfo == null) {
                    throw IllegalArgumentException("Argument \"welfareInfo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"welfareInfo\" is missing and does not have an android:defaultValue")
            }
            val __categoryId : Int
            // Example: a Bundle that carries only the two objects yields categoryId -1, because
            // getInt alone would give 0 for an absent key.
            if (bundle.containsKey("categoryId")) {
                __categoryId = bundle.getInt("categoryId")
            } else {
                __categoryId = -1
            }
            return GameWelfareDownloadFragmentArgs(__metaAppInfoEntity, __welfareInfo, __categoryId)
        }
    }
}
