package app.talvolor.label

import android.view.View
import assist.util.AppUtils
import com.meta.box.ui.talvolor.label.LabelGameSetFragment

/**
 * Opens the search page from the fragment.
 */
class ShowDialogClick(private val fragment: LabelGameSetFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        AppUtils.navigateToSearch(fragment)
    }
}
