/*
 * Float-ball callback for a running game. It ignores dismissal and reports the package from the
 * local MetaVerseLoader. On an exit click it gives MWBizTemp a SetLoadingCallback bound to the
 * time tracker and an InitMetaVerseAction for the application.
 */
package com.meta.box.function.metaverse

import android.app.Application
import android.content.Context
import app.gametime.GameTimeTracker
import app.lifecycle5.MetaVerseLoader
import floatball.FloatBallCallback
import com.meta.box.function.metaverse.biztemp.MWBizTemp

class GameFloatExitCallback(private val host: GameTimeTracker) : FloatBallCallback {
    override fun onDismiss() = Unit

    override fun getGamePackageName(context: Context): String {
        val loader = MetaVerseLoader.getLocalLoader()
        return loader.gamePkg
    }

    override fun onFloatClickExit(context: Application) {
        MWBizTemp.onFloatClickExitCall(
            SetLoadingCallback(host),
            InitMetaVerseAction(context)
        )
    }
}
