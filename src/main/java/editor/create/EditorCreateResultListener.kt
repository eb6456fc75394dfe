/*
 * Handles the creation fragment result: when a local rename reports a refresh, the draft at the
 * given path gets the new name in the view model.
 */
package editor.create

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.meta.box.ui.editor.create.EditorCreateFragment

class EditorCreateResultListener(private val fragment: EditorCreateFragment) :
    FragmentResultListener {
    override fun onFragmentResult(key: String, bundle: Bundle) {
        val fragment = this.fragment
        if (key == "request_key_editor_creation") {
            if (bundle.getString("rename_local_dialog_result") == "result_refresh_local") {
                // Both path and new name must be present; if either is missing the result is
                // dropped.
                val path = bundle.getString("key_path") ?: return
                val name = bundle.getString("key_new_name") ?: return
                fragment.viewModel.updateDraftByPath(name, path)
            }
        }
    }

}
