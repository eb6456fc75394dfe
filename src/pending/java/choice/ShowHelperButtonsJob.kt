package choice

import android.view.View
import com.meta.box.util.extension.setVisibilityAnimated

class ShowHelperButtonsJob(
    private val fragment: ChoiceHomeFragment,
) {

    fun showHelperButton() {
        // The visibility check keeps the show animation from restarting on a button that is
        // already visible.
        if (fragment.getBinding6().btnMyGame.visibility != View.VISIBLE) {
            val btnMyGame = fragment.getBinding6().btnMyGame
            btnMyGame.setVisibilityAnimated(true, true)
        }
        if (fragment.getBinding6().btnBackTop.visibility != View.VISIBLE) {
            val btnBackTop = fragment.getBinding6().btnBackTop
            btnBackTop.setVisibilityAnimated(true, true)
        }
    }
}
