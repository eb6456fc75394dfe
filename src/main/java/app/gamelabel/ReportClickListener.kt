package app.gamelabel

import android.view.View
import assist.util.AppUtils as AssistUtils
import com.meta.box.ui.talvolor.label.all.AllGameLabelFragment

class ReportClickListener(private val it: AllGameLabelFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // Passes the fragment itself to AssistUtils (assist.util.AppUtils) on every click: its only
        // member taking a fragment opens the search page.
        AssistUtils.navigateToSearch(it)
    }
}
