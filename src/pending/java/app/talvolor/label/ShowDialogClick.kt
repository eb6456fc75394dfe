package app.talvolor.label

import android.view.View
import assist.util.DialogHelper
import com.meta.box.ui.talvolor.label.LabelGameSetFragment

/**
 * Hands the fragment to DialogHelper, which shows the dialog.
 */
class ShowDialogClick(private val fragment: LabelGameSetFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        DialogHelper.show(fragment)
    }
}
