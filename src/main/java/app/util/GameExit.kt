package app.util

import android.content.Context
import android.content.Intent
import com.meta.box.ui.main.MainActivity

/**
 * Leaving a game from its floating ball (FloatBallManager), as
 * MetaverseGameExitHelper.startGameExit does for TS games: back to the app's main
 * screen, then the game's process ends.
 */

/**
 * Returns to the main screen with the back stack cleared (when [clearStack]), telling it which
 * game was left, then ends this (the game's) process. Extras as MetaverseGameExitHelper sets them.
 */
fun exitGame(context: Context, packageName: String, clearStack: Boolean, gameId: Long, categoryId: Int) {
    Intent(context, MainActivity::class.java).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (clearStack) {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("KEY_CLEAR_STACK", true)
            putExtra("KEY_JUMP_ACTION", 11)
            putExtra("KEY_GAME_PACKAGE_NAME", packageName)
            putExtra("KEY_CATEGORY_ID", categoryId)
            putExtra("KEY_GAME_ID", gameId)
        }
    }.also {
        context.startActivity(it)
    }
    android.os.Process.killProcess(android.os.Process.myPid())
}

/** Returns to the main screen, then ends this (the game's) process. */
fun exitGame(context: Context, packageName: String) {
    exitGame(context, packageName, false, 0L, 0)
}
