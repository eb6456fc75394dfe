/*
 * Copies the override file on the dialog's view lifecycle scope, so the copy is cancelled when
 * that view lifecycle is destroyed.
 */
package editor.create

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ScopedLaunchAction(private val fragment: EditorCreationDialog, private val filePath: String) :
    () -> Unit {
    override fun invoke() {
        val viewLifecycleOwner = this.fragment.viewLifecycleOwner
        viewLifecycleOwner.lifecycleScope.launch {
            copyOverrideFile(filePath, fragment)
        }
    }

}
