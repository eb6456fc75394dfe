/*
 * On any click, shows the given player control view, whichever view was tapped.
 */
package app.community.article

import android.view.View
import com.google.android.exoplayer2.ui.StyledPlayerControlView

/**
 * 播放器控制器点击监听器。
 */
internal class PlayerControlShowListener(
    private val playerView: StyledPlayerControlView,
) : (View) -> Unit {

    override fun invoke(view: View) {
        playerView.show()
    }
}
