/*
 * Reacts to MGS tab selection by switching the pager page. The friend tab shows page 1 and reports
 * friend status. Any other tab shows page 0 and logs a room-tab event with the room size, ugc
 * type, parent id and the presenter's report parameters.
 */
package app.mgs

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.mgs.callback.MgsTabListener
import app.ad.stub.RoomRegistry
import com.meta.box.data.model.mgs.MgsTabEnum
import com.meta.box.function.analytics.resid.ResIdBean

class TabSelectionHandler(private val viewModel: MgsExpandPresenter) : MgsTabListener {
    override fun onTabSelected(mgsTabEnum: MgsTabEnum) {
        when (mgsTabEnum) {
            MgsTabEnum.MY_FRIEND_TAB -> {
                viewModel.viewPage.currentItem = 1
                viewModel.friendTabView.reportFriendStatus()
            }
            else -> {
                viewModel.viewPage.currentItem = 0

                viewModel.model.userInteractor.getResIdBean().let { resIdBean ->
                    val analyticsTsType = if (resIdBean.tsType == -1L) {
                        ResIdBean.TS_TYPE_NORMAL
                    } else {
                        resIdBean.tsType
                    }

                    // A null gameCode is reported as an empty string.
                    val analyticsParentId = resIdBean.gameCode.orEmpty()

                    // Number of members in the current game's room, 0 when there is none
                    val count = viewModel.model.userInteractor.getGameId()?.let {
                        RoomRegistry.getMembers(it)
                    }?.size ?: 0

                    // Report params are merged last, so a key they share with count, ugc_type or
                    // ugc_parent_id overrides that value.
                    EventTracker.trackWithMap(
                        EventCatalog.ROOM_TAB_SELECTED,
                        hashMapOf(
                            "count" to count,
                            "ugc_type" to analyticsTsType,
                            "ugc_parent_id" to analyticsParentId,
                        ).apply { putAll(viewModel.reportParams) },
                    )
                }
            }
        }
    }
}
