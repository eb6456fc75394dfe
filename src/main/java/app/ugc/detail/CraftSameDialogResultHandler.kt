/*
 * One-shot fragment result listener. It reads the boolean stored under the dialog's key, which is
 * false when the key is absent, passes it to the callback, and then removes the listener for that
 * same key.
 */
package app.ugc.detail

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener

class CraftSameDialogResultHandler(
    private val fragment: Fragment,
    private val callback: (Boolean) -> Unit
) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        val isSelected = bundle.getBoolean("UgcDetailCraftSameDialog")
        callback(isSelected)
        fragment.clearFragmentResultListener("UgcDetailCraftSameDialog")
    }
}
