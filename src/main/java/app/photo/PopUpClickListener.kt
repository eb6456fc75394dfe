package app.photo

import android.view.View
import com.meta.box.ui.editor.photo.FamilyMainFragment
import kotlin.jvm.internal.AppHelpers

internal class PopUpClickListener(val fragment: FamilyMainFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        // Load the match state first if it is not known yet
        if (fragment.viewModel.isMatchedLazy.value.value == null) {
            fragment.viewModel.getMatchState()
        }

        // The popup opens on every click, whether or not the state had to be requested.
        fragment.popupWindow.showAnchoredAt(view, -AppHelpers.dpToPx(136), -AppHelpers.dpToPx(2))
    }
}
