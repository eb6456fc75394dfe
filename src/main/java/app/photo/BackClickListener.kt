package app.photo

import android.view.View
import com.meta.box.ui.editor.photo.FamilyMainFragment
import com.meta.box.ui.editor.photo.RalviLiaActivity

internal class BackClickListener(val fragment: FamilyMainFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        // A RalviLiaActivity host asks through its finish dialog, and any other host finishes
        // at once.
        if (fragment.activity is RalviLiaActivity) {
            (fragment.activity as? RalviLiaActivity)?.showFinishDialog()
        } else {
            fragment.activity?.finish()
        }
    }
}
