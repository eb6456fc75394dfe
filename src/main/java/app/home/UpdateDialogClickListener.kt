/*
 * Closes the update dialog on click. With isUpdate true it records the dismiss event and also
 * finishes the hosting activity, if there is one; otherwise it records the ignore event. Both
 * events send the supplied params.
 */
package app.home

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.home.UpdateDialogFragment
import java.util.HashMap

class UpdateDialogClickListener(
    private val isUpdate: Boolean,
    private val params: HashMap<String, Any>,
    private val dialog: UpdateDialogFragment,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        EventTracker.trackWithMap(
            if (isUpdate) EventCatalog.UPDATE_DIALOG_CLICK_DISMISS else EventCatalog.UPDATE_DIALOG_CLICK_IGNORE,
            params
        )
        dialog.dismissAllowingStateLoss()
        if (isUpdate) {
            dialog.activity?.finish()
        }
    }
}
