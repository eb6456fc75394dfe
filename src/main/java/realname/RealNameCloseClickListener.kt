/*
 * Close button of the real-name dialog, driven by the dialog's isDialogDismissed flag. When the
 * flag is set, it tracks an edit click, clears both inputs and re-runs setupEditFields; otherwise
 * it dismisses the dialog.
 */
package realname

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.viewbinding.IdentityVerificationBinding

internal class RealNameCloseClickListener(
    private val dialog: RealNameDialog,
    private val binding: IdentityVerificationBinding,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        if (dialog.isDialogDismissed) {
            EventTracker.trackWithPairs(
                EventCatalog.userTabIdentificationPageEditClick,
                Pair("type", 0),
            )
            binding.etIdentifyRealName.setText("")
            binding.etIdentifyNumber.setText("")
            dialog.setupEditFields()
        } else {
            dialog.dismiss()
        }
    }
}
