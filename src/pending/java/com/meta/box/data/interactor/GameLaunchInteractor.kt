package com.meta.box.data.interactor

import android.app.Application
import app.data.api.MetaApiService
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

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

}
