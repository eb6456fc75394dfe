/*
 * Passes QQ share results on to the activity's login service. Each callback first relaunches the
 * game and finishes the activity. It then reports failure, cancel or success on the main thread
 * through the service's callback.
 */
package app.oauth

import com.meta.box.data.model.auth.OauthResponse
import com.meta.box.function.oauth.QQCallbackActivity
import org.json.JSONObject
import logging.Logger2
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

/**
 * 分享回调
 */
class QqShareListener(private val activity: QQCallbackActivity) : IUiListener {
    override fun onError(uiError: UiError?) {
        Logger2.log("QQShare onError")
        QQCallbackActivity.launchGame(activity)
        activity.finish()
        activity.loginService.value.apply {
            callback.runOnMainThread {
                // The safe calls keep a null uiError from throwing; each part then shows as the
                // text null, giving "null--null--null".
                val message =
                    "${uiError?.errorCode}--${uiError?.errorDetail}--${uiError?.errorMessage}"
                onFailed(message)
            }
        }
    }

    override fun onCancel() {
        Logger2.log("QQShare onCancel")
        QQCallbackActivity.launchGame(activity)
        activity.finish()
        activity.loginService.value.apply {
            callback.runOnMainThread {
                onCancel()
            }
        }
    }

    override fun onComplete(o: Any?) {
        Logger2.log("QQShare onComplete")
        QQCallbackActivity.launchGame(activity)
        activity.finish()
        activity.loginService.value.apply {
            callback.runOnMainThread {
                // An empty JSON object counts as a failure just as a null result does, so success
                // needs at least one key.
                if (o == null) {
                    onFailed(null)
                } else {
                    // A non-null result is cast to JSONObject, so any other type throws
                    // ClassCastException inside the main-thread block.
                    if ((o as JSONObject).length() == 0) {
                        onFailed(null)
                    } else {
                        onSuccess(
                            OauthResponse(
                                1,
                                o.toString(),
                            )
                        )
                    }
                }
            }
        }
    }
}
