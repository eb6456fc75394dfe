/*
 * Singleton that forwards IAppLockController calls to LockController, passing game-switch and
 * permission-result events through unchanged.
 */
package com.meta.box.apisimpl

import androidx.annotation.Keep
import app.util6.AppContext
import com.meta.lock.controller.LockController
import com.meta.shadow.apis.interfaces.lock.IAppLockController

@Keep
object AppLockControllerImpl : IAppLockController {
    override fun onGame2App() {
        LockController.onGame2App()
    }

    override fun onGameStart() {
        LockController.onGameStart()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        LockController.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * LockController receives an InitObserverAdapter that wraps the lambda, not the lambda itself.
     */
    override fun initObserver(observer: (map: Array<out String>, type: Int) -> Unit) {
        LockController.initObserver(InitObserverAdapter(observer))
    }

    /**
     * Resolved from AppContext.application's resources on every call, with nothing cached here.
     */
    override fun getMarketPackage(): String =
        AppContext.application.getString(com.sugar.youqu.R.string.market_package)
}
