/*
 * Casts its arguments to a TopListData and a position, then looks up the R.id.tv_circle_top view
 * at that position through the helper's adapter. It posts c_2(4, helper, view, data) on that view;
 * a missing adapter or view does nothing.
 */
package analytics.circle

import androidx.room.c_2
import com.meta.box.R
import com.meta.box.data.model.community.PrireNixMainResult
import com.meta.box.function.prirenix.analytic.TopAnalyticHelper

class TopItemExposureAction(
    private val helper: TopAnalyticHelper
) : (Any, Any) -> Unit {

    override fun invoke(p1: Any, p2: Any) {
        val data = p1 as PrireNixMainResult.TopListData
        val pos = (p2 as Number).toInt()

        helper.adapter?.getViewByPosition(
            pos,
            R.id.tv_circle_top
        )?.let {
            it.post(c_2(4, helper, it, data))
        }
    }

}
