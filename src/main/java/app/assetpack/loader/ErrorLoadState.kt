/*
 * Carries an error type and message for advance() to pass to the loader's onLoadFailed; it
 * completes at once and names InitLoadState as its next state.
 */
package app.assetpack.loader

import app.assetpack2.AssetPackLoader2

class ErrorLoadState(loader: AssetPackLoader2, val errorType: String, val errorMessage: String) :
    LoadState(
        loader
    ) {
    override fun execute(): Boolean {
        markComplete(this)
        return true
    }

    override fun nextState(): LoadState {
        return InitLoadState(loader)
    }

    override fun getStateName(): String {
        return "ErrorLoadState"
    }
}
