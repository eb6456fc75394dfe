package app.community.draft

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of EditSaveDialogFragment: the fragment-result key its two buttons answer under.
 */
data class EditSaveDialogFragmentArgs(
    val editResultKey: String?
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("editResultKey", editResultKey)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditSaveDialogFragmentArgs {
            bundle.classLoader = EditSaveDialogFragmentArgs::class.java.classLoader
            return EditSaveDialogFragmentArgs(bundle.getString("editResultKey"))
        }
    }
}
