package ad.control

/**
 * Decides which ad results the frequency controls (AdControlHelper, FullScreenVideoAdControl,
 * InterstitialAdControl) leave unrecorded, and whether a shown full-screen ad also counts against
 * the game's own per-day limits (instance, shouldSkip/checkPosition, shouldSkipGame/checkGamePkg,
 * queryGameState; each pair is one check under two names).
 * It skips nothing and counts every game, so every shown ad counts against the limits.
 */
object AdResultFilter {

    /** Whether the result [type] at ad position [pos] is left unrecorded. */
    fun shouldSkip(type: Int, pos: Int): Boolean = false

    /** Whether results for the game [gamePkg] are left unrecorded. */
    fun shouldSkipGame(gamePkg: String?): Boolean = false

    fun checkPosition(type: Int, pos: Int): Boolean = shouldSkip(type, pos)

    fun checkGamePkg(gamePkg: String?): Boolean = shouldSkipGame(gamePkg)

    /** Tells [callback] whether a shown ad also counts against the game [gamePkg]'s own limits. */
    fun queryGameState(gamePkg: String, callback: (Boolean?) -> Unit) {
        callback(gamePkg.isNotEmpty())
    }
}
