/*
 * Asks the activity's interactor to return to the game for the given uri, passing null and false.
 */
package app.oauth

import com.meta.box.function.oauth.QQCallbackActivity

suspend fun backToGame(activity: QQCallbackActivity, uri: String) {
    activity.interactor.value.handleBackToGame(null, uri, false)
}
