/*
 * Links the detail video seek bar to the player. Touching the bar expands the full controller and
 * cancels the pending auto-hide. Releasing it seeks once and restarts the hide timer.
 */
package app.gamedetail

import android.widget.SeekBar
import com.meta.box.R
import com.meta.box.ui.detail.base.GameDetailCoverVideoPlayerControllerView

class GameDetailSeekBarListener(private val view: GameDetailCoverVideoPlayerControllerView) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean,
    ) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // 用户开始拖动，展开控制面板
        view.binding.rootView.transitionToState(R.id.show_full_controller)
        view.removeCallbacks(view.hideRunnable)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // 用户松手，真正执行跳转
        view.controller?.playerViewModel?.player?.seekTo(seekBar.progress.toLong())

        view.scheduleHideController()
    }
}
