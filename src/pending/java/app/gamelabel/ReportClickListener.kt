package app.gamelabel

import android.view.View
import assist.util.AssistUtils
import com.meta.box.ui.talvolor.label.all.AllGameLabelFragment

class ReportClickListener(private val it: AllGameLabelFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // Passes the fragment itself to AssistUtils.report on every click.
        AssistUtils.report(it)
    }
}
