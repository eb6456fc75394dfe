/*
 * Turns a check result into a fullscreen-ad show decision: only a true result consults the game's
 * control listener, and canShowFullscreenAd must also pass.
 */
package app.ad

class FsAdCheckCallback(
    private val adType: Int,
    private val gamePkg: String,
    private val callback: (Boolean) -> Unit
) : (Boolean?) -> Unit {
    override fun invoke(result: Boolean?) {
        val shouldShow = if (result == true) {
            AdManager.gameFsAdControlListener.handleWithName(adType, gamePkg)
        } else true

        callback(shouldShow && AdManager.canShowFullscreenAd(adType))
    }
}
