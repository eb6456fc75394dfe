/*
 * Starts importing the file at the stored path through the creation dialog.
 */
package editor.create

import java.io.File

class FileOpenAction(private val fragment: EditorCreationDialog, private val path: String) :
    () -> Unit {
    override fun invoke() {
        val file = File(path)
        fragment.startFileImport(file, false, null)
    }

}
