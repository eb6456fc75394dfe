/*
 * Terminal load state: executing marks it complete with no error, and it has no next state, so the
 * chain of states ends here.
 */
package app.assetpack.loader

import app.assetpack2.AssetPackLoader2

class CompleteLoadState(loader: AssetPackLoader2) : LoadState(loader) {
    override fun execute(): Boolean {
        markComplete(this)
        return true
    }

    override fun nextState(): LoadState? {
        return null
    }

    override fun getStateName(): String {
        return "CompleteLoadState"
    }
}
