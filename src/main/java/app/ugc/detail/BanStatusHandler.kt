/*
 * Handles a fetched ban status on the ugc detail screen, showing either the ban dialog with its
 * description or the creator protocol dialog through its launcher.
 */
package app.ugc.detail

import app.editor2.EditorBanDialog
import app.editor2.UgcCreatorProtocolDialog
import com.meta.box.data.model.editor.UgcFeatureBanStatus
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2

class BanStatusHandler(
    private val fragment: UgcDetailFragmentV2
) : Function1<UgcFeatureBanStatus?, Unit> {

    override fun invoke(banInfo: UgcFeatureBanStatus?) {
        // A null status counts as not banned.
        val banned = banInfo != null && banInfo.getBanned()
        if (banned) {
            EditorBanDialog.show(fragment, banInfo!!.getBanDesc())
        } else {
            UgcCreatorProtocolDialog.Launcher.showIfEnabled(fragment, VisibilityChangeLambda(fragment))
        }
    }

}
