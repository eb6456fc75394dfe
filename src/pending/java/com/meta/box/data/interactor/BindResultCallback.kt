/*
 * Marks the login check as done, then sets loginChecking and calls back with whether the code was
 * 1022.
 */
package com.meta.box.data.interactor

import sdk.CodeCallback

class BindResultCallback(
    private val interactor: AccountInteractor,
    private val callback: (Boolean) -> Unit
) : CodeCallback {
    override fun onResult(code: Int) {
        interactor.hasLoggedInCheck = true
        interactor.loginChecking = code==1022
        callback(code==1022)
    }
}
