/*
 * Handles the result of a game launch: a null error does nothing. Any non-null error first hides
 * the secondary start scene, then toasts a text. The four listed error types supply their detail
 * field; any other throwable supplies its message.
 */
package com.meta.box.ui.developer

import app.error3.InfoApiError
import app.error3.MgsApiError
import app.error3.OfflineError
import app.error3.SystemError
import app.metaverse.launch.TSLaunchParams
import app.util6.ToastUtil2

class MetaVerseStartErrorHandler(private val developerReviewGameFragment: DeveloperReviewGameFragment) : (TSLaunchParams, Throwable?) -> Unit {

    override fun invoke(params: TSLaunchParams, th: Throwable?) {
        if (th != null) {
            developerReviewGameFragment.gameStartSceneSecondary.hide()
            if (th is SystemError) {
                ToastUtil2.showToastIfNotEmpty(th.detail)
            } else if (th is MgsApiError) {
                ToastUtil2.showToastIfNotEmpty(th.detail)
            } else if (th is InfoApiError) {
                ToastUtil2.showToastIfNotEmpty(th.detail)
            } else if (th is OfflineError) {
                ToastUtil2.showToastIfNotEmpty(th.detail)
            } else {
                ToastUtil2.showToastIfNotEmpty(th.message)
            }
        }
    }
}
