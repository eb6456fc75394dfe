package editor.create

import com.meta.box.ui.editor.create.EditorCreateFragment
import com.meta.box.util.extension.showToast

/** Shows the view model's messages (failed deletes, banner errors) as toasts; empty ones are skipped. */
class MessageEventHandler(private val fragment: EditorCreateFragment) : (String?) -> Unit {
    override fun invoke(message: String?) {
        if (!message.isNullOrEmpty()) {
            fragment.showToast(message)
        }
    }
}
