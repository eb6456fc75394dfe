/*
 * Handles taps on label cards in the choice home list. It looks up the tapped item, records a
 * label event, and then navigates either to the all-labels destination or to a game collection
 * screen for that label.
 */
package choice

import android.view.View
import androidx.navigation.fragment.findNavController
import app.talvolor.label.LabelGameSetFragmentArgs
import app.pandora.AppHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meta.box.R

class ChoiceLabelClickAction(
    private val fragment: ChoiceHomeFragment,
) : (BaseQuickAdapter<*, *>, View, Int) -> Unit {

    override fun invoke(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        pos: Int,
    ) {
        val item = fragment.cardAdapterLazy.value.getItemOrNull(pos)
        // Nothing happens when pos is outside the card adapter's data, because getItemOrNull then
        // yields null.
        item?.let { info ->
            if (info.isLabelAllCategory()) {
                // The all-category entry is tracked with 2, while a single label is tracked with
                // 1.
                AppHelper.trackChoiceLabelEvent(info, 2)
                val actionId = kotlin.run {
                    R.id.all_game_label
                }
                fragment.findNavController().navigate(actionId, null, null)
            } else {
                AppHelper.trackChoiceLabelEvent(info, 1)
                val resId = info.resId
                val name = info.name
                // The label's name and resId, plus a constant 1, become the collection screen's
                // navigation arguments.
                val bundle = LabelGameSetFragmentArgs(name, resId, 1).toBundle()
                val actionId = kotlin.run {
                    R.id.game_collection
                }
                fragment.findNavController().navigate(actionId,bundle)
            }
        }
    }
}
