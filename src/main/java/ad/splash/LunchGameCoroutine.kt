/*
 * Reads a package name and app info from the launching intent, passes both to GameLauncher with
 * the Context held by Koin, then closes the activity without a transition.
 */
package ad.splash

import android.content.Context
import android.content.Intent
import app.ad.finish.GameLauncher
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.ui.splash.LunchGameActivity
import kotlinx.coroutines.delay
import logging.Logger2

/**
 * Waits 150 ms first. Any exception inside runCatching is logged, and the activity is finished
 * in that case as well.
 */
suspend fun LunchGameCoroutine(intent: Intent?, activity: LunchGameActivity) {
    delay(150)
    runCatching {
        val pname = intent?.getStringExtra("mpg_cm_pkg")
        val appInfor = intent?.let { it.getParcelableExtra<MetaAppInfoEntity>("mpg_cm_info") }
        Logger2.log("LunchGameActivity-- $pname")
        // If either extra is missing, nothing is launched, but the activity still finishes.
        if (pname != null && appInfor != null) {
            // Failing here throws inside runCatching, so onFailure still finishes the activity.
            val koinApplication = KoinHolder.koinApplication
                ?: error("KoinApplication has not been started")
            val context = koinApplication.koin.get<Context>()
            GameLauncher.launchGame(context, pname, appInfor)
        }
        activity.finish()
        // Zero for both resources turns off the closing animation.
        activity.overridePendingTransition(0, 0)
        //应用内游戏启动=======结束=======
    }.onFailure {
        Logger2.log("LunchGameActivity-- $it")
        activity.finish()
    }
}
