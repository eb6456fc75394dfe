/*
 * Plays the click sound through the host's interactor, then opens the host's match dialog.
 */
package app.family

import android.view.View

class ChildCreateClickHandler(private val host: MyFamilyMatchFragment): (View) -> Unit {
    override fun invoke(v: View) {
        host.userInteractor.loadFamilyVoice("click.mp3")
        host.showMatchDialog()
    }
}
