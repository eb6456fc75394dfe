/*
 * Handles the rename dialog's fragment result. When the result flag matches, it updates the draft
 * at key_path to key_new_name.
 */
package editor.create

import android.os.Bundle

class RenameResultListener(val fragment: EditorCreateMineFragment) : (String, Bundle) -> Unit {
    override fun invoke(key: String, bundle: Bundle) {
        when (key) {
            "request_key_editor_creation" -> {
                if (bundle.getString("rename_local_dialog_result") == "result_refresh_local") {
                    // A missing path or name ends the call without any update.
                    val path = bundle.getString("key_path") ?: return
                    val name = bundle.getString("key_new_name") ?: return
                    fragment.mineViewModel.updateDraftByPath(name, path)
                }
            }
        }
    }
}
