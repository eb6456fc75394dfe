/*
 * Creates a new MgsSceneConfigPresenter bound to the given float ball view on each call.
 */
package meldebex

import com.meta.box.ui.mgs.ball.MgsFloatBallView
import mgs.scene.MgsSceneConfigPresenter

class ViewModelFactory(private val ballView: MgsFloatBallView) : () -> MgsSceneConfigPresenter {
    override fun invoke(): MgsSceneConfigPresenter {
        return MgsSceneConfigPresenter(ballView)
    }
}
