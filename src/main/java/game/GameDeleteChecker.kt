package game

import app.delegate.AppRuntime

/**
 * Whether space management may delete a game's data now: not while the game is running.
 */
object GameDeleteChecker {

    suspend fun canDeleteGame(packageName: String?): Boolean {
        if (packageName.isNullOrEmpty()) return false
        return !AppRuntime.isAppRunning(packageName)
    }
}
