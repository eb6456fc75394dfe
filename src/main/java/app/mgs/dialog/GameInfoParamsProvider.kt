/*
 * Builds a fresh three-entry map of the share dialog's game id, name and package on each call.
 */
package app.mgs.dialog

class GameInfoParamsProvider(private val host: ShareDialog) : Function0<Map<String, String>> {
    override fun invoke(): Map<String, String> {
        val info = host.gameInfo
        // toString on a null value yields the text "null", so a missing game still produces all
        // three keys.
        return mapOf(
            "gameid" to info?.id.toString(),
            "gamename" to info?.displayName.toString(),
            "gamepkg" to info?.packageName.toString()
        )
    }
}
