package app.photo

import android.view.View
import androidx.camera.core.f0_2
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.editor.photo.FamilyMainFragment
import bratavel.message.PairMessageDialog

internal class PairMessageClickListener(val fragment: FamilyMainFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        // The unread count is cleared before the dialog opens, then the click is tracked with
        // pagename 4.
        FamilyMainFragment.updateUnreadCount(fragment, 0)

        PairMessageDialog().show(
            fragment.childFragmentManager, "BrataVelMessageDialog"
        )

        f0_2.f("pagename", "4", EventTracker.instance, EventCatalog.PAIR_MESSAGE_CLICK)
    }
}
