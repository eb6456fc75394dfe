/*
 * Handles the play button of one list item. When a followed game is involved it sends a subscribe
 * event, then it runs playClickCoroutine in the view model's scope.
 */
package app.home.game

import androidx.lifecycle.viewModelScope
import app.pandora.AppHelper
import com.meta.box.data.model.choice.ChoiceGameInfo
import kotlinx.coroutines.launch

/**
 * 负责处理游戏列表中游戏项的播放按钮点击事件
 */
internal class PlayClickHandler(
    private val fragment: HomeTabGameFragment,
    private val gameInfo: ChoiceGameInfo,
    private val position: Int
) : (Boolean, Boolean) -> Unit {

    override fun invoke(isFollowingGame: Boolean, isCancelFollow: Boolean) {
        // [1] 如果是关注游戏，记录埋点
        if (isFollowingGame) {
            // The source is "10" on the hot tab and "11" elsewhere, a null display name becomes an
            // empty string, and the flag sent is the inverse of isCancelFollow.
            AppHelper.trackSubscribeEvent(
                if (fragment.isHotTab()) "10" else "11", gameInfo.id,
                gameInfo.displayName ?: "",
                !isCancelFollow
            )
        }
        // [2] 不管草稿和线上游戏，刷新某个游戏的状态；
        // [3] 根据状态(uiState),处理下载/更新/打开
        fragment.viewModel.viewModelScope.launch {
            // Launched in viewModelScope, so the flow lives as long as the view model rather than
            // the fragment view.
            playClickCoroutine(
                viewModel = fragment.viewModel,
                gameInfo = gameInfo,
                position = position,
                fragment = fragment
            )
        }
    }
}
