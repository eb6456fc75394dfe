/*
 * Turns a Bundle into the enter-game dialog's arguments: the app-info entity, the welfare info and
 * the installed flag are required, while categoryId defaults to -1. Keys are read in a fixed
 * order, and the first missing or null required value ends the call with an exception, so no
 * partly filled instance is ever built.
 */
package app.welfare.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.welfare.WelfareInfo
import java.io.Serializable

data class GameWelfareEnterGameDialogFragmentArgs(
    val metaAppInfoEntity: MetaAppInfoEntity,
    val welfareInfo: WelfareInfo,
    val isInstalled: Boolean,
    val categoryId: Int,
) : NavArgs {
    companion object {
        /**
         * Static on the JVM, so Java code can call fromBundle on the class itself.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): GameWelfareEnterGameDialogFragmentArgs {
            // Needed before any custom object is read, so that unparcelling can resolve the app's
            // classes.
            bundle.setClassLoader(GameWelfareEnterGameDialogFragmentArgs::class.java.classLoader)
            val __metaAppInfoEntity : MetaAppInfoEntity?
            if (bundle.containsKey("metaAppInfoEntity")) {
                // Fails only when the declared type is neither Parcelable nor Serializable; a
                // stored value of the wrong type instead makes the cast throw ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(MetaAppInfoEntity::class.java) ||
                    Serializable::class.java.isAssignableFrom(MetaAppInfoEntity::class.java)) {
                    __metaAppInfoEntity = bundle.get("metaAppInfoEntity") as MetaAppInfoEntity?
                } else {
                    throw UnsupportedOperationException(MetaAppInfoEntity::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Presence of the key is not enough: an explicit null is treated as an error,
                // keeping the property non-null.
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
            val __isInstalled : Boolean
            // isInstalled has no default: unlike categoryId, its absence throws, and a present key
            // is read with getBoolean, so a stored false stays false rather than being mistaken
            // for a missing value.
            if (bundle.containsKey("isInstalled")) {
                __isInstalled = bundle.getBoolean("isInstalled")
            } else {
                throw IllegalArgumentException("Required argument \"isInstalled\" is missing and does not have an android:defaultValue")
            }
            val __categoryId : Int
            // Example: with no categoryId key the result carries -1; with the key set to 7 it
            // carries 7.
            if (bundle.containsKey("categoryId")) {
                __categoryId = bundle.getInt("categoryId")
            } else {
                __categoryId = -1
            }
            // Values are passed positionally, so this order must match the constructor: entity,
            // welfare info, installed flag, category id.
            return GameWelfareEnterGameDialogFragmentArgs(__metaAppInfoEntity, __welfareInfo, __isInstalled, __categoryId)
        }
    }
}
