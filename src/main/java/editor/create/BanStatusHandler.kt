/*
 * Shows the editor ban dialog with the status's description only when the status reports banned. A
 * null status, or any other value, does nothing.
 */
package editor.create

import app.editor2.EditorBanDialog
import com.meta.box.R
import com.meta.box.data.model.editor.UgcFeatureBanStatus
import com.meta.box.ui.editor.create.EditorCreateFragment

class BanStatusHandler(
    private val fragment: EditorCreateFragment
) : Function1<UgcFeatureBanStatus?, Unit> {
    override fun invoke(status: UgcFeatureBanStatus?) {
        if (status?.getBanned() != true) return
        EditorBanDialog.show(fragment, status.getBanDesc(), R.id.editor_create)
    }
}
