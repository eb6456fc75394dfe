/*
 * Extends GameDetailCoverVideoPlayerController and passes it the owning fragment, the getter for
 * the active playable, and the configurator applied to each StyledPlayerView.
 */
package app.gamedetail.inout

import androidx.fragment.app.Fragment
import com.meta.box.ui.detail.base.GameDetailCoverVideoPlayerController
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.meta.box.data.model.video.PlayableWrapper

class InOutVideoPlayerController(
    owner: Fragment,
    vm: GameDetailInOutViewModel,
    activeGetter: () -> PlayableWrapper?,
    configurator: (StyledPlayerView) -> Unit
) :
    GameDetailCoverVideoPlayerController(owner, activeGetter, configurator)
