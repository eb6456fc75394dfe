/*
 * Passes the game data string and type from a fragment result to an optional listener; they
 * default to "" and 1 when absent.
 */
package app.navigation

import android.os.Bundle

class GameDataResultListener(private val listener: ((String, Int) -> Unit)?) :
    ((String, Bundle) -> Unit) {

    override fun invoke(requestKey: String, bundle: Bundle) {
        listener?.invoke(
            bundle.getString("result_game_data", ""),
            bundle.getInt("result_game_type", 1)
        )
    }

}
