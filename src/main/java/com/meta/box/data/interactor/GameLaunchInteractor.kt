package com.meta.box.data.interactor

import android.app.Application
import android.content.Context
import app.data.api.MetaApiService
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.realname.RealNameAutoInfo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class GameLaunchInteractor constructor(context: Application, val repository: MetaApiService) {


    fun launchGame(
        extraStringPkgName: String,
        gameId: String,
        platformName: String?,
        platformVersionName: String?,
        callback: ((Any?) -> Unit)?
    ) {
        // Runs in GlobalScope, so the launch is not tied to any caller's lifecycle and this method
        // returns before it finishes.
        GlobalScope.launch(block = LaunchGameCoroutine(
            platformName,
            platformVersionName, this@GameLaunchInteractor, callback, extraStringPkgName, gameId
        )
        )
    }

    /**
     * Whether the game is ready in the assist app; the welfare dialogs ask this interactor, the
     * work is LaunchGameInteractor's (its twin with the same role).
     */
    suspend fun initGameAssist(context: Context, packageName: String, host: String?): Boolean =
        GlobalContext.get().get<LaunchGameInteractor>().initGameAssist(context, packageName, host)

    /**
     * Fetches the user's real-name detail again and hands it to [callback] on the main thread.
     */
    fun refreshRealName(callback: (DataResult<RealNameAutoInfo>) -> Unit) {
        GlobalScope.launch {
            RealNameRefreshCoroutine(this@GameLaunchInteractor, callback).invokeSuspend()
        }
    }

}
