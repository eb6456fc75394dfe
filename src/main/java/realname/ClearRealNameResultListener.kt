/*
 * Reacts to the clear-real-name confirmation dialog. Other request keys are ignored, and a missing
 * or false boolean is treated as no confirmation.
 */
package realname

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.realname.RealNameFragment
import com.meta.box.util.extension.setVisibilityAnimatedPartial

class ClearRealNameResultListener(private val fragment: RealNameFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (requestKey == "ConfirmClearRealNameDialog") {
            if (result.getBoolean("ConfirmClearRealNameDialog")) {
                EventTracker.trackEvent(EventCatalog.REAL_NAME_CLEAR, "type" to fragment.args.extraType)
                val binding = fragment.binding
                // Flipped before updateEditState so that the update sees the new edit state.
                fragment.isEditState = !fragment.isEditState
                val tvEdit = binding.tvEdit
                tvEdit.setVisibilityAnimatedPartial(false)
                fragment.updateEditState(binding)
            }
        }
    }
}
