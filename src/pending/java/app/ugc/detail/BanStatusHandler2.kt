package app.ugc.detail

import com.meta.box.data.model.editor.UgcFeatureBanStatus
import com.meta.box.ui.detail.ugc.UgcDetailFragment
import app.editor2.EditorBanDialog
import app.editor2.UgcCreatorProtocolDialog

/** Handles ban status: shows the ban dialog, otherwise goes through the creator protocol dialog. */
class BanStatusHandler2(
    private val fragment: UgcDetailFragment,
) : Function1<UgcFeatureBanStatus?, Unit> {
    override fun invoke(status: UgcFeatureBanStatus?) {
        // A null status and a status with banned not true both go to the creator protocol dialog.
        if (status?.banned == true) {
            EditorBanDialog.show(fragment, status.banDesc)
        } else {
            UgcCreatorProtocolDialog.showIfEnabled(fragment, CreatorProtocolCallback(fragment))
        }
    }
}
