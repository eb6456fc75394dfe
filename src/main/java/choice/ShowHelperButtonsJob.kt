/*
 * Reveals the fragment's my-game and back-to-top buttons with an animated visibility change.
 */
package choice

import android.view.View
import com.meta.box.util.extension.setVisibilityAnimated

class ShowHelperButtonsJob(
    private val fragment: ChoiceHomeFragment,
) {

    fun showHelperButton() {
        // Each button is checked on its own, so a button that is already visible is not animated
        // again.
        if (fragment.binding.btnMyGame.visibility != View.VISIBLE) {
            val btnMyGame = fragment.binding.btnMyGame
            btnMyGame.setVisibilityAnimated(true, true)
        }
        if (fragment.binding.btnBackTop.visibility != View.VISIBLE) {
            val btnBackTop = fragment.binding.btnBackTop
            btnBackTop.setVisibilityAnimated(true, true)
        }
    }
}
