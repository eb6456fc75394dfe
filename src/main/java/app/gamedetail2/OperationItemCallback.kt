/*
 * Passes each shown operation item to the fragment's onOperationItemShow; the position argument is
 * ignored.
 */
package app.gamedetail2

import com.meta.box.data.model.community.OperationInfo
import com.meta.box.ui.detail.origin.GameDetailFragment

class OperationItemCallback(
    private val detailFragment: GameDetailFragment
) : Function2<OperationInfo, Int, Unit> {

    override fun invoke(
        info: OperationInfo,
        position: Int
    ) {
        detailFragment.onOperationItemShow(info)
    }
}
