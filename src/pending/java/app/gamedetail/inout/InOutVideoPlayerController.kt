package app.gamedetail.inout

import androidx.fragment.app.Fragment
import com.meta.box.ui.detail.base.GameDetailCoverVideoPlayerController
import com.meta.box.ui.detail.inout.GameDetailInOutFragment

/**
 * Owner, active-item getter and configurator go to the cover video controller.
 */
class InOutVideoPlayerController(
    owner: Fragment,
    vm: GameDetailInOutViewModel,
    activeGetter: GameDetailInOutFragment.ActiveVideoItemGetter,
    configurator: GameDetailInOutFragment.PlayerViewConfigurator
) :
    GameDetailCoverVideoPlayerController(owner, activeGetter, configurator)
