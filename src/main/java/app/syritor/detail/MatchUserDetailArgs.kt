/*
 * Builds the screen's navigation arguments from a Bundle; currentUser is read only when
 * LoadStatusUtils.hasBundleKey reports the key, and is null otherwise.
 */
package app.syritor.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.account.LoadStatusUtils
import com.meta.box.data.model.editor.family.FamilyMatchUser
import java.io.Serializable

data class MatchUserDetailArgs(val currentUser: FamilyMatchUser? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MatchUserDetailArgs {
            val hasBundleKey = LoadStatusUtils.hasBundleKey(bundle, "bundle", MatchUserDetailArgs::class.java, "currentUser")
            val currentUserObj = if (hasBundleKey) {
                // Checks at run time that FamilyMatchUser can be stored in a Bundle; otherwise
                // this throws UnsupportedOperationException instead of casting.
                if (Parcelable::class.java.isAssignableFrom(FamilyMatchUser::class.java) || Serializable::class.java.isAssignableFrom(FamilyMatchUser::class.java)) {
                    // The cast is nullable, so a key holding null gives a null currentUser.
                    bundle.get("currentUser") as FamilyMatchUser?
                } else {
                    throw UnsupportedOperationException(FamilyMatchUser::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else null
            return MatchUserDetailArgs(currentUserObj)
        }
    }
}
