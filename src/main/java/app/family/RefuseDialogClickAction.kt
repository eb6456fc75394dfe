/*
 * Click handler for dismissing the current companion. While the view model reports loading it
 * shows a toast. Otherwise it opens a confirmation dialog, and a checked confirmation tracks the
 * rejection and asks the view model to dismiss the target user.
 */
package app.family

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.R
import com.meta.box.ui.editor.photo.message.FamilyPariMessageRefuseDialog
import com.meta.box.util.extension.showToastRes

internal class RefuseDialogClickAction(private val fragment: MyFamilyMatchFragment) : (View) -> Unit {

    override fun invoke(_view: View) {
        // Only an explicit true blocks the click; a null or false loading state opens the dialog.
        if (fragment.viewModel.loadingSource.value == true) {
            fragment.showToastRes(R.string.not_allow_click_while_creating)
        } else {
            FamilyPariMessageRefuseDialog(
                { checked ->
                    if (checked) {
                        EventTracker.trackWithMap(
                            EventCatalog.REJECT_CONFIRM_CLICK,
                            hashMapOf<String, Any>("action" to "3").apply {
                                // The fragment's analytics params are merged after "action", so a
                                // same-named key from them replaces it.
                                putAll(fragment.buildAnalyticParams())
                            }
                        )
                        // Nothing is dismissed if no family result, data or target user is cached.
                        fragment.viewModel.familyInfoSource.value
                            ?.second?.data?.targetUser?.let {
                                fragment.viewModel.dismissCompanion(it)
                            }
                    }
                },
                fragment.getString(R.string.dismiss_companion_desc),
                null,
                fragment.getString(R.string.dismiss_partner)
            ).show(
                fragment.childFragmentManager,
                "MyFamilyMatchFragment-FamilyPariMessageRefuseDialog"
            )
        }
    }
}
