/*
 * Click handler that logs an emoji-click event with the game's name, id and package, then toggles
 * the emoji panel, hiding the keyboard first when the panel is already shown.
 */
package app.mgs.dialog

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker

internal class GameInfoClick(
    private val dialog: JalveRenDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        val gameInfo = dialog.getInteractor().gameInfo
        val params = HashMap<String, String>()
        // A null gameInfo or field is logged as the text "null" by toString.
        params["gamename"] = gameInfo?.displayName.toString()
        params["gameid"] = gameInfo?.id.toString()
        params["gamepkg"] = gameInfo?.packageName.toString()
        EventTracker.trackWithMap(EventCatalog.MGS_INPUT_EMOJI_CLICK, params)

        if (dialog.emojiShown) {
            dialog.hideKeyboard()
            // The toggle waits 200 ms so the keyboard can close first.
            dialog.handler.postDelayed({ dialog.toggleEmojiPanel() }, 200)
        } else {
            dialog.toggleEmojiPanel()
        }
    }
}
