/*
 * Handles seek-bar drags: a drag start cancels the pending backClickListener post and moves
 * rootView to the show state, and release seeks the player and reposts it after 3000 ms.
 */
package app.gamedetail

import android.widget.SeekBar
import com.meta.box.R
import com.meta.box.ui.detail.base.FullScreenGameDetailVideoPlayFragment

class VideoSeekBarListener(private val fragment: FullScreenGameDetailVideoPlayFragment) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        fragment.mainHandler.removeCallbacks(fragment.backClickListener)
        fragment.binding.rootView.transitionToState(R.id.show)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val progress = seekBar.progress
        // Progress is passed straight to seekTo, so the bar's range must use the player's position
        // units.
        fragment.playerManager.player.seekTo(progress.toLong())
        fragment.mainHandler.postDelayed(fragment.backClickListener, 3000L)
    }
}
