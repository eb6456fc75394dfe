/*
 * Opens the game detail page for a tapped row. The ResIdBean's category depends on
 * fragment.isTypeOne, and the row position goes in param1; unlike the download handler, param2 is
 * not set.
 */
package app.talvolor.label

import android.view.View
import app.navigation.GameDetailNavigator
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.talvolor.label.LabelGameSetFragment
import com.chad.library.adapter.base.BaseQuickAdapter

class GameItemClickHandler(private val fragment: LabelGameSetFragment) : Function3<BaseQuickAdapter<*, *>, View, Int, Unit> {

    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A position with no item gives null, and the tap is ignored.
        val data = adapter.getItemOrNull(position) as ChoiceGameInfo? ?: return
        val resIdBean = ResIdBean().setCategoryID(if (fragment.isTypeOne()) 5703 else 5704).setGameId("${data.id}").setParam1(position)
        // A null package name is passed on as an empty string.
        GameDetailNavigator.navigateToGameDetail(fragment, data.id, resIdBean, data.packageName ?: "")
    }
}
