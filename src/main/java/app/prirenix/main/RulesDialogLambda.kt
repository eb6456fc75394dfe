/*
 * Click handler showing a one-item list dialog with the circle rules title, tagged "circleMain" in
 * the child fragment manager.
 */
package app.prirenix.main

import android.view.View
import app.dialog2.SimpleListDialog
import com.meta.box.R
import com.meta.box.data.model.SimpleListData
import com.meta.box.ui.community.main.PrireNixMainFragment

class RulesDialogLambda(
    private val fragment: PrireNixMainFragment
) : (View) -> Unit {

    override fun invoke(it: View) {
        val data = SimpleListData(fragment.getString(R.string.circle_rules))
        SimpleListDialog().apply {
            items = mutableListOf(data)
            // The same data object is passed on so the selection can be matched against it.
            onItemSelected = RulesSelectLambda(data, fragment)
        }.show(fragment.childFragmentManager, "circleMain")
    }
}
