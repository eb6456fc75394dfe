/*
 * Shows the editor ban dialog with the status's ban description when a non-null status reports
 * banned, and does nothing for null or unbanned statuses. The dialog gets the fragment and the
 * editor_create_v2 destination id.
 */
package editor.create

import com.meta.box.R
import com.meta.box.data.model.editor.UgcFeatureBanStatus
import com.meta.box.ui.editor.create.EditorCreateV2Fragment
import app.editor2.EditorBanDialog

class UgcBanStatusHandler(private val fragment: EditorCreateV2Fragment) : (UgcFeatureBanStatus?) -> Unit {
    override fun invoke(status: UgcFeatureBanStatus?) {
        if (status != null && status.banned) {
            EditorBanDialog.show(
                fragment,
                status.banDesc,
                R.id.editor_create_v2
            )
        }
    }
}
