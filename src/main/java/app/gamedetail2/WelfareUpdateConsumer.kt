/*
 * Applies a welfare update to the fragment's current game info and redraws the welfare layout.
 * Null updates are ignored. Before the layout is given the group list, the game info gets an
 * addition-info object if it lacks one, and a welfare-info object if that is missing. The update's
 * load type is recorded on the welfare info in place, and a Fail load type is passed to the layout
 * as a failure flag.
 */
package app.gamedetail2

import com.meta.box.data.base.LoadType
import com.meta.box.data.model.game.GameAdditionInfo
import com.meta.box.data.model.welfare.GameWelfareInfo
import com.meta.box.data.model.welfare.WelfareGroupInfo
import com.meta.box.ui.detail.origin.GameDetailFragment

internal class WelfareUpdateConsumer(private val fragment: GameDetailFragment) :
    (Triple<Long, List<WelfareGroupInfo>, LoadType>?) -> Unit {
    override fun invoke(welfareUpdate: Triple<Long, List<WelfareGroupInfo>, LoadType>?) {
        if (welfareUpdate != null) {
            val layoutGift = fragment.binding.welfareLayout
            val gameInfo = fragment.currentGameInfo()
            if (gameInfo.gameAdditionInfo == null) {
                // A placeholder carrying only the game id and default values, so that welfare info
                // has a place to live.
                gameInfo.gameAdditionInfo = GameAdditionInfo(
                    gameInfo.id,
                    null,
                    null,
                    null,
                    null,
                    false,
                    false,
                    null
                )
            }
            val loadType = welfareUpdate.third
            // Existing welfare info is kept and only its load type is overwritten. Otherwise a new
            // one is created holding just the load type.
            if (gameInfo.gameAdditionInfo?.welfareInfo == null) {
                gameInfo.gameAdditionInfo?.welfareInfo = GameWelfareInfo().also {
                    it.loadType = loadType
                }
            } else {
                gameInfo.gameAdditionInfo?.welfareInfo?.loadType = loadType
            }
            layoutGift.setData(gameInfo, welfareUpdate.second, loadType == LoadType.Fail)
        }
    }
}
