/*
 * Loads a game's config through AdRegistry when that game's package comes to the foreground, using
 * the current activity if one is tracked. lastGamePkg and lastSwitchTime are shared state that
 * drop repeat events for the same package within 30 seconds.
 */
package app.ad

import ad.events.GamePackageEvent
import app.util5.ActivityTracker
import logging.Logger2
import adregistry.AdRegistry

object GameResumeTracker {
    var lastGamePkg: String? = null
    var lastSwitchTime = 0L

    @JvmStatic
    fun onAppResumed(appPkgName: String, event: GamePackageEvent) {
        Logger2.root.log("processName:$appPkgName, gamePkg:${event.gamePkg}, ")
        // Events naming the host process's own package are ignored.
        if (event.gamePkg == appPkgName) return
        //大于半分钟允许再次投递
        if (event.gamePkg == lastGamePkg &&
            System.currentTimeMillis() - lastSwitchTime < 30_000
        ) {
            return
        }
        val ctx = ActivityTracker.currentActivity?.get()
        Logger2.root.log(
            "gamePkg: ${event.gamePkg} " +
                    ", lastResumePkg: $lastGamePkg"
        )
        lastGamePkg = event.gamePkg
        AdRegistry.getInstance().loadGameConfig(
            event.gamePkg,
            GameConfigCallback(ctx, event.gamePkg)
        )
        // The timestamp is set only after a load is requested, so ignored events never extend the
        // window.
        lastSwitchTime = System.currentTimeMillis()
    }
}
